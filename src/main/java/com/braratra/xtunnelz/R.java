package com.braratra.xtunnelz;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_add=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int add_tab=0x7f060000;
        public static final int button_event=0x7f060001;
        public static final int progressBar=0x7f060002;
        public static final int webview=0x7f060003;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int tab_event=0x7f030001;
        public static final int webview=0x7f030002;
    }
    public static final class string {
        public static final int NitroPanel=0x7f040000;
        public static final int hello_world=0x7f040001;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
}

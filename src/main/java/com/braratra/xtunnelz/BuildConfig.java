package com.braratra.xtunnelz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

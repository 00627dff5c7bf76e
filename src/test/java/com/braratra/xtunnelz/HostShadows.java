// Part of the Robolectric host, not of the app: empty shadows of the tab classes, so that Android's
// own TabHost code runs, and a LocalActivityManager that starts each tab's activity with Robolectric.
package com.braratra.xtunnelz;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Groups the Robolectric shadows for the tab classes. Only LocalActivityManagerShadow replaces
 * methods. Its startActivity keeps one activity per tab id in a map, and builds and resumes an
 * activity only the first time it sees that id. It then records that activity as current, and
 * getCurrentActivity and getActivity read it back. The static build is also used by tests to
 * launch the top-level activity from an intent.
 */
public class HostShadows {
    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class ActivityGroupShadow extends ShadowActivity {
    }

    @Implements(LocalActivityManager.class)
    public static class LocalActivityManagerShadow {
        /**
         * Keyed by tab id. A repeated id returns the activity first built for it, and the new
         * intent is ignored.
         */
        private final Map<String, Activity> activities = new HashMap<>();
        /**
         * Null until the first startActivity. After that it holds the activity last started or
         * reused.
         */
        private Activity current;

        // Not made visible: TabHost puts the window's decor view into the tab content itself.
        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            current = activities.get(id);
            if (current == null) {
                // Runs the lifecycle up to resumed before caching. A later call with the same id
                // then only switches current and does not run onCreate again.
                current = build(intent).create().start().resume().get();
                activities.put(id, current);
            }
            return current.getWindow();
        }

        /** Builds the activity that the intent names, with Robolectric. */
        static ActivityController<? extends Activity> build(Intent intent) throws ClassNotFoundException {
            // A null component throws NullPointerException. A class missing from the test
            // classpath throws ClassNotFoundException, and a non-Activity class throws
            // ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent);
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            return activities.get(id);
        }
    }
}

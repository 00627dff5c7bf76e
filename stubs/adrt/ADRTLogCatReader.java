// Stand-in for the hook of the IDE that streams the app's log to that IDE. The IDE is a host program
// and is not rebuilt here, so this hook does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
    public static void onContext(Context context, String ideName) {
    }
}

/*
 * Writes a message to Android's debug log under the given tag.
 */
package support;

import android.util.Log;

public final class DebugLog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}

/*
 * Reports whether the context's app has the debuggable flag set, treating a null context as not
 * debuggable.
 */
package admob.errors;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.jetbrains.annotations.Nullable;

public final class AppDebugUtils {
    public static final boolean isDebuggable(@Nullable Context appContext) {
        if (appContext == null) {
            return false;
        }
        return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

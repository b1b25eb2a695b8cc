package admob.errors;

import android.content.Context;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.Nullable;

public final class AppDebugUtils {
    @JvmStatic
    public static final boolean isDebuggable(@Nullable Context appContext) {
        // A missing context reports not debuggable instead of throwing.
        if (appContext == null) {
            return false;
        }
        // 2 is ApplicationInfo.FLAG_DEBUGGABLE
        return (appContext.getApplicationInfo().flags & 2) != 0;
    }
}

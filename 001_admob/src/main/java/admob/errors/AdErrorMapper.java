/*
 * Turns an optional ad request error into a small integer code, and builds new request errors that
 * carry a fixed code plus a caller-supplied message.
 */
package admob.errors;

import com.yandex.mobile.ads.common.AdRequestError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdErrorMapper {
    public int mapErrorCode(@Nullable AdRequestError adRequestError) {
        Integer code;
        if (adRequestError != null) {
            code = adRequestError.getCode();
        } else {
            code = null;
        }
        // Codes 1 and 5 map to 0, as do null and any code not listed; otherwise 2 maps to 1, 3 to
        // 2, and 4 to 3.
        if ((code == null || code.intValue() != 1) && (code == null || code.intValue() != 5)) {
            if (code != null && code.intValue() == 2) {
                return 1;
            }
            if (code != null && code.intValue() == 3) {
                return 2;
            }
            if (code == null) {
                return 0;
            }
            return code.intValue() == 4 ? 3 : 0;
        }
        return 0;
    }

    @NotNull
    public AdRequestError createRequestError(@Nullable String message) {
        // Passing the fixed code 2 back through mapErrorCode gives 1. The message may be null.
        return new AdRequestError(2, message, null, 4, null);
    }
}

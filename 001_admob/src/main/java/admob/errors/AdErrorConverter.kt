/*
 * Converts Yandex ad errors into AdMob AdError objects with the "com.yandex.mobile.ads" domain and
 * a code chosen by AdErrorMapper. Request errors pass themselves to the mapper, while show-time
 * errors pass null, so only their description carries over.
 */
package admob.errors

import com.google.android.gms.ads.AdError
import com.yandex.mobile.ads.common.AdRequestError

class AdErrorConverter {

    private val errorCodeMapper = AdErrorMapper()

    fun convertRequestError(adRequestError: AdRequestError?): AdError {
        return if (adRequestError != null) {
            val errorCode = errorCodeMapper.mapErrorCode(adRequestError)
            AdError(errorCode, adRequestError.description, "com.yandex.mobile.ads")
        } else {
            // A missing request error still produces a failure, with code 1 and a generic message.
            AdError(1, "Failed to load ad", "com.yandex.mobile.ads", null)
        }
    }

    fun convertAdError(adError: com.yandex.mobile.ads.common.AdError): AdError {
        val errorCode = errorCodeMapper.mapErrorCode(null)
        return AdError(errorCode, adError.description, "com.yandex.mobile.ads")
    }
}

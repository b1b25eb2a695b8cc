/*
 * Reads the ad unit id and fixed banner dimensions from the server extras JSON object.
 */
package admob.errors

import android.content.Context
import com.yandex.mobile.ads.banner.BannerAdSize
import org.json.JSONObject

class ServerExtrasParser(private val serverExtras: JSONObject) {

    /**
     * optString returns "" for a missing key, so an empty "adUnitId" falls back to "blockID". That
     * value may be empty as well, which the blank check at configuration time rejects.
     */
    fun readAdUnitId(): String? = serverExtras.optString("adUnitId")
        .takeUnless { adUnitId -> adUnitId.isNullOrEmpty() } ?: serverExtras
        .optString("blockID")

    /**
     * Both values must parse as integers: "320" and "50" give a fixed 320x50 size, while "320px"
     * gives null.
     */
    fun buildBannerSize(context: Context): BannerAdSize? {
        val width = serverExtras.optString("adWidth")?.toIntOrNull()
        val height = serverExtras.optString("adHeight")?.toIntOrNull()
        return if (width != null && height != null) {
            BannerAdSize.fixedSize(context, width, height)
        } else {
            null
        }
    }

}

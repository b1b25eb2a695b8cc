package banner

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.yandex.mobile.ads.banner.BannerAdSize
import kotlin.math.roundToInt

/**
 * Gives the fixed Yandex size, in dp, of the size AdMob requests, with AdMob's full-width and
 * auto-height markers resolved for the screen.
 */
class BannerAdSizeProvider {
    fun getAdSize(context: Context, adMobAdSize: AdSize): BannerAdSize {
        val density = context.resources.displayMetrics.density
        // Pixels are divided by density and rounded to whole dp. A 320 dp width at density 2.0 is
        // 640 px, which gives 320 again.
        return BannerAdSize.fixedSize(
            context,
            (adMobAdSize.getWidthInPixels(context) / density).roundToInt(),
            (adMobAdSize.getHeightInPixels(context) / density).roundToInt())
    }
}

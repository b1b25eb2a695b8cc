/*
 * Presents a Yandex BannerAdView as an AdMob MediationBannerAd, returning the same view on every
 * call.
 */
package banner

import android.view.View
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.yandex.mobile.ads.banner.BannerAdView

class BannerAdWrapper(private val bannerAdView: BannerAdView) : MediationBannerAd {
    override fun getView(): View = bannerAdView
}

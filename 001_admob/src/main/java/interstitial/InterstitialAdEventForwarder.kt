/*
 * Relays Yandex interstitial events one-to-one to an AdMob callback given at construction: shown
 * becomes opened, and dismissed becomes closed. Impressions and clicks are reported, and show
 * failures are converted.
 */
package interstitial

import admob.errors.AdErrorConverter
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

class InterstitialAdEventForwarder(
    private val interstitialAdCallback: MediationInterstitialAdCallback,
    private val errorConverter: AdErrorConverter
) : InterstitialAdEventListener {

    /**
     * The impression data itself is discarded, and only the fact of an impression is reported.
     */
    override fun onAdImpression(impressionData: ImpressionData?) {
        interstitialAdCallback.reportAdImpression()
    }

    override fun onAdDismissed() {
        interstitialAdCallback.onAdClosed()
    }

    override fun onAdShown() {
        interstitialAdCallback.onAdOpened()
    }

    override fun onAdFailedToShow(adError: AdError) {
        // The converted error keeps the Yandex description, but its code comes from mapping null.
        interstitialAdCallback.onAdFailedToShow(errorConverter.convertAdError(adError))
    }

    override fun onAdClicked() {
        interstitialAdCallback.reportAdClicked()
    }
}

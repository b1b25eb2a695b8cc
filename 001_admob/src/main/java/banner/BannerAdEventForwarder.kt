/*
 * Relays Yandex banner events to AdMob. On load, the wrapper goes to onSuccess and the returned
 * callback is kept, and click, leave and return events go through that callback. Events that
 * arrive before a successful load are silently dropped. Load failures reach onFailure as converted
 * errors, and impressions are not forwarded.
 */
package banner

import admob.errors.AdErrorConverter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class BannerAdEventForwarder(
    private val mediationBannerAd: BannerAdWrapper,
    private val mediationAdLoadCallback:
    MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    private val adMobAdErrorCreator: AdErrorConverter
) : BannerAdEventListener {

    /**
     * Stays null until onAdLoaded runs, so the later events need the safe calls.
     */
    private var mediationBannerAdCallback: MediationBannerAdCallback? = null

    override fun onAdLoaded() {
        mediationBannerAdCallback = mediationAdLoadCallback.onSuccess(mediationBannerAd)
    }

    override fun onAdClicked() {
        mediationBannerAdCallback?.reportAdClicked()
    }

    override fun onLeftApplication() {
        mediationBannerAdCallback?.onAdLeftApplication()
    }

    override fun onReturnedToApplication() {
        // Returning to the app is reported to AdMob as the ad closing.
        mediationBannerAdCallback?.onAdClosed()
    }

    override fun onImpression(impressionData: ImpressionData?) {}

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        mediationAdLoadCallback.onFailure(adMobAdErrorCreator.convertRequestError(adRequestError))
    }
}

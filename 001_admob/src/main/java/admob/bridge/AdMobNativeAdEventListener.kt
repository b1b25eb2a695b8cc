package admob.bridge

import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAdEventListener

/**
 * Native ad event listener that forwards the event to Google.
 *
 * @param adMobListener [MediationNativeAdCallback] instance to forward ad lifecycle events to Google.
 */
internal class AdMobNativeAdEventListener (
  private val adMobListener: MediationNativeAdCallback
) : NativeAdEventListener {

  override fun onAdClicked() {
    adMobListener.reportAdClicked()
  }

  /**
   * Leaving the app is reported as opened then left, in that order, as two separate callbacks.
   */
  override fun onLeftApplication() {
    adMobListener.onAdOpened()
    adMobListener.onAdLeftApplication()
  }

  /**
   * Returning to the app is reported as the ad being closed, pairing with the open above.
   */
  override fun onReturnedToApplication() {
    adMobListener.onAdClosed()
  }

  /**
   * The impression data is not forwarded; only the impression itself is reported.
   */
  override fun onImpression(data: ImpressionData?) {
    adMobListener.reportAdImpression()
  }
}

package admob.bridge

import android.content.Context
import android.os.Bundle

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.YandexNativeAdMappersFactory

import admob.errors.AdErrorConverter

import java.lang.ref.WeakReference

/**
 * Implementation of [NativeAdLoadListener] that maps the loaded [NativeAd]
 * and forwards the result to [MediationAdLoadCallback].
 *
 * @param context               Context used to create ad mappers.
 * @param callback              [MediationAdLoadCallback] instance to forward results to Google.
 * @param extras                Optional [Bundle] instance passed to the ad mapper.
 * @param adMappersFactory      Factory that creates [YandexNativeAdMapper] instances.
 * @param adMobAdErrorCreator   Utility class for error creation.
 */
internal class AdMobNativeAdLoadListener(
  context: Context,
  private val callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
  private val extras: Bundle?,
  private val adMappersFactory: YandexNativeAdMappersFactory,
  private val adMobAdErrorCreator: AdErrorConverter
) : NativeAdLoadListener {

  /**
   * Held weakly so this listener does not keep an activity alive while the load is pending.
   */
  private val contextRef: WeakReference<Context> = WeakReference(context)

  override fun onAdFailedToLoad(error: AdRequestError) {
    val adError = adMobAdErrorCreator.convertRequestError(error)
    callback.onFailure(adError)
  }

  override fun onAdLoaded(nativeAd: NativeAd) {
    // The context may be gone by the time the load finishes; the load then fails with code 0
    // instead of being mapped.
    val context = contextRef.get()
    if (context != null) {
      val mappedAdData = adMappersFactory.createAdMapper(context, nativeAd, extras)

      // onSuccess may return null, in which case no event listener is attached and clicks and
      // impressions are not reported.
      val mediationCallback = callback.onSuccess(mappedAdData)
      if (mediationCallback != null) {
        nativeAd.setNativeAdEventListener(AdMobNativeAdEventListener(mediationCallback))
      }
    } else {
      // The context has already been garbage collected.
      val adError =
        AdError(0, "Failed to load ad", "com.yandex.mobile.ads")
      callback.onFailure(adError)
    }
  }
}

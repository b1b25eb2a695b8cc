// Stand-in for the AdMob SDK's mediation API: what the host hands an adapter and the callbacks it
// listens on. The host itself (which creates adapters and calls them) is not part of it.
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem

abstract class Adapter {
    abstract fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        list: List<MediationConfiguration>,
    )

    abstract fun getVersionInfo(): VersionInfo

    abstract fun getSDKVersionInfo(): VersionInfo

    open fun loadBannerAd(
        mediationBannerAdConfiguration: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    ) = callback.onFailure(unsupported())

    open fun loadInterstitialAd(
        mediationInterstitialAdConfiguration: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
    ) = callback.onFailure(unsupported())

    open fun loadRewardedAd(
        mediationRewardedAdConfiguration: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
    ) = callback.onFailure(unsupported())

    open fun loadNativeAd(
        mediationNativeAdConfiguration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    ) = callback.onFailure(unsupported())

    private fun unsupported() = AdError(7, "${javaClass.simpleName} does not serve this format", "com.google.android.gms.ads")
}

/**
 * This stub has only the success callback; the SDK's InitializationCompleteCallback also has
 * onInitializationFailed, which takes an error message.
 */
interface InitializationCompleteCallback {
    fun onInitializationSucceeded()
}

/**
 * Empty in this stub; the SDK's MediationConfiguration carries each configured ad unit's format
 * and server parameters.
 */
class MediationConfiguration

interface MediationAdLoadCallback<A, C> {
    fun onSuccess(ad: A): C

    fun onFailure(adError: AdError)
}

open class MediationAdConfiguration(
    val context: Context,
    val serverParameters: Bundle,
    val mediationExtras: Bundle,
    private val taggedForChildDirectedTreatment: Int,
) {
    fun taggedForChildDirectedTreatment() = taggedForChildDirectedTreatment
}

class MediationBannerAdConfiguration(
    context: Context,
    serverParameters: Bundle,
    mediationExtras: Bundle,
    taggedForChildDirectedTreatment: Int,
    val adSize: AdSize?,
) : MediationAdConfiguration(context, serverParameters, mediationExtras, taggedForChildDirectedTreatment)

class MediationInterstitialAdConfiguration(
    context: Context, serverParameters: Bundle, mediationExtras: Bundle, taggedForChildDirectedTreatment: Int,
) : MediationAdConfiguration(context, serverParameters, mediationExtras, taggedForChildDirectedTreatment)

class MediationRewardedAdConfiguration(
    context: Context, serverParameters: Bundle, mediationExtras: Bundle, taggedForChildDirectedTreatment: Int,
) : MediationAdConfiguration(context, serverParameters, mediationExtras, taggedForChildDirectedTreatment)

class MediationNativeAdConfiguration(
    context: Context, serverParameters: Bundle, mediationExtras: Bundle, taggedForChildDirectedTreatment: Int,
) : MediationAdConfiguration(context, serverParameters, mediationExtras, taggedForChildDirectedTreatment)

interface MediationBannerAd {
    fun getView(): View
}

interface MediationInterstitialAd {
    fun showAd(context: Context)
}

interface MediationRewardedAd {
    fun showAd(context: Context)
}

interface MediationAdCallback {
    fun reportAdClicked()
    fun reportAdImpression()
    fun onAdOpened()
    fun onAdClosed()
}

interface MediationBannerAdCallback : MediationAdCallback {
    fun onAdLeftApplication()
}

interface MediationInterstitialAdCallback : MediationAdCallback {
    fun onAdFailedToShow(adError: AdError)
}

/**
 * The SDK's rewarded callback also has onVideoComplete, which this stub lacks.
 */
interface MediationRewardedAdCallback : MediationAdCallback {
    fun onAdFailedToShow(adError: AdError)
    fun onVideoStart()
    fun onUserEarnedReward(rewardItem: RewardItem)
}

interface MediationNativeAdCallback : MediationAdCallback {
    fun onAdLeftApplication()
}

/** What an adapter hands the host for a native ad: its assets, and the views it tracks. */
abstract class UnifiedNativeAdMapper {
    var headline: String? = null
    var body: String? = null
    var callToAction: String? = null
    var advertiser: String? = null
    var price: String? = null
    var store: String? = null
    var starRating: Double? = null
    var icon: NativeAd.Image? = null
    var images: List<NativeAd.Image> = emptyList()
    var mediaView: View? = null

    open fun trackViews(
        containerView: View,
        clickableAssetViews: Map<String, View>,
        nonClickableAssetViews: Map<String, View>,
    ) {}
}

/*
 * Adapts Yandex rewarded ads to AdMob. One object is the Adapter, the MediationRewardedAd handed
 * back on success, and the Yandex load listener. loadRewardedAd stores the host callback, then
 * asks AdRequestConfigurationFactory for a configuration built from the parsed server parameters.
 * A configuration starts a load on a loader that is created once and reused. onAdLoaded keeps the
 * ad, gets the host's rewarded callback from onSuccess and wires show events to it through
 * RewardedEventForwarder. showAd can then display the ad from an Activity. The three fields are
 * shared across calls, so results always go to the callback of the latest load.
 */
package com.admob.mobileads

import android.app.Activity
import android.content.Context
import android.util.Log
import admob.errors.AdErrorConverter
import admob.errors.AdErrorMapper
import admob.errors.AdRequestConfigurationFactory
import admob.errors.ServerParametersParser
import admob.errors.VersionParser
import rewarded.RewardedEventForwarder

import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

class YandexRewarded @JvmOverloads constructor(
    private val adRequestMapper: AdRequestConfigurationFactory = AdRequestConfigurationFactory(),
    private val adMobAdErrorCreator: AdErrorConverter = AdErrorConverter(),
    private val yandexErrorConverter: AdErrorMapper = AdErrorMapper(),
    private val adMobServerExtrasParserProvider: ServerParametersParser = ServerParametersParser(),
    private val yandexVersionInfoProvider: VersionParser = VersionParser(),
) : Adapter(), MediationRewardedAd, RewardedAdLoadListener {

    /**
     * This is replaced on each load, so a result still pending from an earlier load is reported to
     * the newer callback.
     */
    private var loadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>? = null
    /**
     * This is created on the first load that has a configuration and is kept for every later load,
     * with this object as its listener.
     */
    private var adLoader: RewardedAdLoader? = null
    /**
     * This is set by onAdLoaded and read by showAd. Nothing here clears it.
     */
    private var rewardedAd: RewardedAd? = null

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        list: List<MediationConfiguration>,
    ) {
        MobileAds.initialize(context) { notifyInitialized(initializationCompleteCallback) }
    }

    private fun notifyInitialized(initializationCompleteCallback: InitializationCompleteCallback) {
        initializationCompleteCallback.onInitializationSucceeded()
    }

    override fun loadRewardedAd(
        mediationRewardedAdConfiguration: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
    ) {
        // The callback is stored before parsing, so both failure branches below and the listener
        // methods can reach it.
        loadCallback = callback
        // Catching Throwable covers parse errors and also anything thrown while creating the
        // loader or starting the load. Each of these becomes a request error for the host.
        try {
            val serverExtrasParser =
                adMobServerExtrasParserProvider.parseServerParameters(mediationRewardedAdConfiguration.serverParameters)
            val requestConfiguration = adRequestMapper.createRequestConfiguration(serverExtrasParser)
            // A null configuration means no ad unit id could be read; the loader is not touched.
            if (requestConfiguration != null) {
                // Reusing the loader keeps one listener registration; the context of the first
                // load's configuration is the one the loader keeps.
                val loader = adLoader ?: RewardedAdLoader(mediationRewardedAdConfiguration.context).apply {
                    setAdLoadListener(this@YandexRewarded)
                    adLoader = this
                }
                loader.loadAd(requestConfiguration)
            } else {
                val yandexRequestError = yandexErrorConverter.createRequestError("Invalid request")
                loadCallback?.onFailure(adMobAdErrorCreator.convertRequestError(yandexRequestError))
            }
        } catch (parseError: Throwable) {
            // A Throwable without a message becomes an error with an empty message.
            val requestError = yandexErrorConverter.createRequestError(parseError.message ?: "")
            loadCallback?.onFailure(adMobAdErrorCreator.convertRequestError(requestError))
        }
    }

    override fun getSDKVersionInfo(): VersionInfo =
        yandexVersionInfoProvider.getSdkVersion()

    override fun getVersionInfo(): VersionInfo =
        yandexVersionInfoProvider.getBundledSdkVersion()

    /**
     * Showing needs both a loaded ad and an Activity context. In any other case only a debug log
     * is written and the host gets no callback, as YandexRewardedTest's show-before-load case
     * checks.
     */
    override fun showAd(context: Context) {
        val activity = context as? Activity
        val ad = rewardedAd
        if (ad != null && activity != null) {
            ad.show(activity)
        } else {
            Log.d(
                "Yandex AdMob Adapter",
                "Tried to show a Yandex Mobile Ads SDK rewarded ad before it finished loading. Please try again.",
            )
        }
    }

    /**
     * onSuccess returns the host's MediationRewardedAdCallback. The event listener is attached
     * only after that, because the forwarder needs that callback. With no stored callback, the ad
     * is kept but no events are forwarded.
     */
    override fun onAdLoaded(rewardedAd: RewardedAd) {
        this.rewardedAd = rewardedAd
        loadCallback?.let {
            val callback = it.onSuccess(this)
            rewardedAd.setAdEventListener(RewardedEventForwarder(callback, adMobAdErrorCreator))
        }
    }

    /**
     * Yandex load errors go through the same converter as request errors; an unknown ad unit
     * arrives as code 3.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        loadCallback?.onFailure(adMobAdErrorCreator.convertRequestError(error))
    }
}

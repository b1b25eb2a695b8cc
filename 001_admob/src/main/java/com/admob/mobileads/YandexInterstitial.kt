/*
 * Bridges AdMob mediation to the Yandex SDK for interstitial ads, acting at once as the AdMob
 * adapter, the ad AdMob later shows, and the Yandex load listener. loadInterstitialAd parses
 * server parameters into a request configuration and hands it to a lazily created
 * InterstitialAdLoader that reports back to this object. onAdLoaded keeps the ad, reports success
 * to AdMob and wires an InterstitialAdEventForwarder to the returned callback, and showAd can only
 * display the ad after that. Invalid requests, thrown errors and Yandex load failures all reach
 * AdMob's onFailure as converted errors.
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
import interstitial.InterstitialAdEventForwarder
import interstitial.InterstitialLoaderFactory

import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

class YandexInterstitial @JvmOverloads constructor(
    private val interstitialLoaderFactory: InterstitialLoaderFactory = InterstitialLoaderFactory(),
    private val adRequestMapper: AdRequestConfigurationFactory = AdRequestConfigurationFactory(),
    private val adMobAdErrorCreator: AdErrorConverter = AdErrorConverter(),
    private val yandexErrorConverter: AdErrorMapper = AdErrorMapper(),
    private val adMobServerExtrasParserProvider: ServerParametersParser = ServerParametersParser(),
    private val yandexVersionInfoProvider: VersionParser = VersionParser(),
) : Adapter(), MediationInterstitialAd, InterstitialAdLoadListener {

    /**
     * Set by each loadInterstitialAd call and read when the loader reports success or failure.
     */
    private var loadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>? = null
    private var adLoader: InterstitialAdLoader? = null
    /**
     * Null until onAdLoaded runs; showAd checks it before showing.
     */
    private var interstitialAd: InterstitialAd? = null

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

    override fun loadInterstitialAd(
        mediationInterstitialAdConfiguration: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
    ) {
        loadCallback = callback
        val serverParameters = mediationInterstitialAdConfiguration.serverParameters
        try {
            val serverExtrasParser = adMobServerExtrasParserProvider.parseServerParameters(serverParameters)
            val requestConfiguration = adRequestMapper.createRequestConfiguration(serverExtrasParser)
            // A null configuration fails the load with "Invalid request", and no loader is created
            // or used.
            if (requestConfiguration != null) {
                val context = mediationInterstitialAdConfiguration.context
                // The loader is created once and reused for later requests
                val loader = adLoader ?: InterstitialAdLoader(context).apply {
                    setAdLoadListener(this@YandexInterstitial)
                    adLoader = this
                }
                loader.loadAd(requestConfiguration)
            } else {
                val yandexRequestError = yandexErrorConverter.createRequestError("Invalid request")
                loadCallback?.onFailure(adMobAdErrorCreator.convertRequestError(yandexRequestError))
            }
        } catch (parseError: Throwable) {
            val errorMessage = parseError.message ?: ""
            val requestError = yandexErrorConverter.createRequestError(errorMessage)
            loadCallback?.onFailure(adMobAdErrorCreator.convertRequestError(requestError))
        }
    }

    override fun getSDKVersionInfo(): VersionInfo =
        yandexVersionInfoProvider.getSdkVersion()

    override fun getVersionInfo(): VersionInfo =
        yandexVersionInfoProvider.getBundledSdkVersion()

    override fun showAd(context: Context) {
        // Showing requires an Activity. A non-Activity context, or an ad not yet loaded, only logs
        // a debug message and reports nothing to AdMob.
        val activity = context as? Activity
        val ad = interstitialAd
        if (ad != null && activity != null) {
            ad.show(activity)
        } else {
            Log.d(
                "Yandex AdMob Adapter",
                "Tried to show a Yandex Mobile Ads SDK interstitial ad before it finished loading. Please try again.",
            )
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The ad is stored before success is reported, so a showAd triggered by AdMob after
        // onSuccess finds it.
        this.interstitialAd = interstitialAd
        loadCallback?.let {
            // onSuccess returns the interstitial callback that the forwarder uses to relay the
            // ad's events. Without a load callback, the ad is kept but no event listener is
            // attached.
            val callback = it.onSuccess(this)
            interstitialAd.setAdEventListener(InterstitialAdEventForwarder(callback, adMobAdErrorCreator))
        }
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        // Yandex errors skip AdErrorMapper and go straight to AdErrorConverter.
        val loadAdError = adMobAdErrorCreator.convertRequestError(error)
        loadCallback?.onFailure(loadAdError)
    }
}

/*
 * Bridges AdMob mediation to the Yandex SDK for banner ads. initialize starts the Yandex SDK and
 * reports success to AdMob from its completion listener. loadBannerAd turns AdMob's server
 * parameters and request into a Yandex request, builds a BannerAdView and chooses its size. It
 * then attaches a BannerAdEventForwarder that relays banner events to AdMob's load callback, and
 * starts the load. Every failure on this path, whether a missing ad unit id or a thrown error,
 * goes through AdErrorMapper and then AdErrorConverter before reaching onFailure.
 */
package com.admob.mobileads

import android.content.Context
import banner.BannerAdEventForwarder
import banner.BannerAdSizeProvider
import banner.BannerAdWrapper
import admob.errors.AdErrorConverter
import admob.errors.AdErrorMapper
import admob.errors.AdRequestFactory
import admob.errors.MediationAdRequestWrapper
import admob.errors.ServerParametersParser
import admob.errors.VersionParser

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.MobileAds

class YandexBanner @JvmOverloads constructor(
    private val yandexAdRequestCreator: AdRequestFactory = AdRequestFactory(),
    private val adMobAdErrorCreator: AdErrorConverter = AdErrorConverter(),
    private val yandexErrorConverter: AdErrorMapper = AdErrorMapper(),
    private val adMobServerExtrasParserProvider: ServerParametersParser = ServerParametersParser(),
    private val yandexVersionInfoProvider: VersionParser = VersionParser(),
    private val yandexAdSizeProvider: BannerAdSizeProvider = BannerAdSizeProvider(),
) : Adapter() {

    /**
     * Holds the callback of the latest loadBannerAd call, and a later call replaces it. Both the
     * error paths and the event forwarder report through it.
     */
    private var loadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>? = null

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        list: List<MediationConfiguration>,
    ) {
        // Success is reported only once the Yandex SDK calls back, and this method has no failure
        // path.
        MobileAds.initialize(context) { notifyInitialized(initializationCompleteCallback) }
    }

    private fun notifyInitialized(initializationCompleteCallback: InitializationCompleteCallback) {
        initializationCompleteCallback.onInitializationSucceeded()
    }

    override fun loadBannerAd(
        mediationBannerAdConfiguration: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    ) {
        loadCallback = callback
        val serverParameters = mediationBannerAdConfiguration.serverParameters
        try {
            // Parsing may throw. The catch below turns that into a load failure instead of letting
            // it escape to AdMob.
            val adMobServerExtrasParser = adMobServerExtrasParserProvider.parseServerParameters(serverParameters)
            val mediationAdRequest = MediationAdRequestWrapper(mediationBannerAdConfiguration)
            val adRequest = yandexAdRequestCreator.createAdRequest(mediationAdRequest)
            val context = mediationBannerAdConfiguration.context

            val adUnitId = adMobServerExtrasParser.readAdUnitId()
            // A null or empty ad unit id fails the load with an "Invalid request" error before any
            // view is created.
            if (adUnitId.isNullOrEmpty()) {
                val adRequestError = yandexErrorConverter.createRequestError("Invalid request")
                loadCallback?.onFailure(adMobAdErrorCreator.convertRequestError(adRequestError))
                return
            }
            val yandexAdView = BannerAdView(context)
            val bannerAdWrapper = BannerAdWrapper(yandexAdView)
            val adMobAdSize: AdSize? = mediationBannerAdConfiguration.adSize
            // A size from the server extras wins over the size requested by AdMob
            var yandexAdSize: BannerAdSize? = adMobServerExtrasParser.buildBannerSize(context)

            // Falls back to a fixed size from AdMob's requested dimensions, with full width and auto
            // height resolved for the screen. For example, a 320x50 AdMob size becomes
            // fixedSize(context, 320, 50).
            if (yandexAdSize == null) {
                if (adMobAdSize != null) {
                    yandexAdSize = yandexAdSizeProvider.getAdSize(context, adMobAdSize)
                }
            }

            val bannerAdEventForwarder =
                loadCallback?.let { BannerAdEventForwarder(bannerAdWrapper, it, adMobAdErrorCreator) }
            // If neither the server extras nor AdMob's size yields a size, setAdSize is skipped
            // and the view is loaded without a size being set here.
            if (yandexAdSize != null) {
                yandexAdView.setAdSize(yandexAdSize)
            }

            // The ad unit id and listener are set before loadAd so the forwarder receives the load
            // result.
            yandexAdView.setAdUnitId(adUnitId)
            yandexAdView.setBannerAdEventListener(bannerAdEventForwarder)

            yandexAdView.loadAd(adRequest)
        } catch (error: Throwable) {
            // Catches any Throwable thrown above, including from view creation. A null message
            // becomes an empty string.
            val errorMessage = error.message ?: ""
            val requestError = yandexErrorConverter.createRequestError(errorMessage)
            loadCallback?.onFailure(adMobAdErrorCreator.convertRequestError(requestError))
        }
    }

    override fun getSDKVersionInfo(): VersionInfo =
        yandexVersionInfoProvider.getSdkVersion()

    override fun getVersionInfo(): VersionInfo =
        yandexVersionInfoProvider.getBundledSdkVersion()
}

/*
 * Adapts Yandex native ads to AdMob mediation. initialize starts the Yandex SDK and reports
 * success from the SDK's completion callback. loadNativeAd reads the ad unit id from the server
 * parameters and fails at once with an "Invalid request" error when there is none. Otherwise it
 * builds a Yandex request configuration from the wrapped mediation request and starts a new
 * NativeAdLoader. AdMobNativeAdLoadListener then reports the result to AdMob, using the load
 * callback, the mediation extras, the mapper factory and the error converter. Version queries go
 * to VersionParser.
 */
package com.admob.mobileads

import android.content.Context
import admob.bridge.AdMobNativeAdLoadListener
import admob.errors.AdErrorConverter
import admob.errors.AdErrorMapper
import admob.errors.AdRequestFactory
import admob.errors.MediationAdRequestWrapper
import admob.errors.ServerParametersParser
import admob.errors.VersionParser
import org.json.JSONException

import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.YandexNativeAdMappersFactory

class YandexNative @JvmOverloads constructor(
    private val yandexAdRequestCreator: AdRequestFactory = AdRequestFactory(),
    private val adMobAdErrorCreator: AdErrorConverter = AdErrorConverter(),
    private val yandexErrorConverter: AdErrorMapper = AdErrorMapper(),
    private val adMobServerExtrasParserProvider: ServerParametersParser = ServerParametersParser(),
    private val yandexVersionInfoProvider: VersionParser = VersionParser(),
    private val adMappersFactory: YandexNativeAdMappersFactory = YandexNativeAdMappersFactory(),
) : Adapter() {

    /**
     * Holds the loader of the latest request while its load is pending.
     */
    private var nativeAdLoader: NativeAdLoader? = null

    /**
     * The mediation configurations in list are not read.
     */
    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        list: List<MediationConfiguration>,
    ) {
        // Success is reported only once the SDK's completion block runs; no path here reports an
        // initialization failure.
        MobileAds.initialize(context) { notifyInitialized(initializationCompleteCallback) }
    }

    private fun notifyInitialized(initializationCompleteCallback: InitializationCompleteCallback) {
        initializationCompleteCallback.onInitializationSucceeded()
    }

    override fun loadNativeAd(
        mediationNativeAdConfiguration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    ) {
        val serverParameters = mediationNativeAdConfiguration.serverParameters
        // Only JSONException is caught and turned into null, which joins the blank-id branch
        // below; any other exception thrown by parsing reaches the caller.
        val adUnitId = try {
            adMobServerExtrasParserProvider.parseServerParameters(serverParameters).readAdUnitId()
        } catch (parseError: JSONException) {
            null
        }
        // Missing or unparsable parameters and a blank ad unit id all fail as an invalid request.
        if (adUnitId.isNullOrBlank()) {
            // The host sees this as code 1 with the message "Invalid request", as YandexNativeTest
            // checks for both a blank id and the unparsable "{".
            val requestError = yandexErrorConverter.createRequestError("Invalid request")
            callback.onFailure(adMobAdErrorCreator.convertRequestError(requestError))
            return
        }
        val context = mediationNativeAdConfiguration.context
        val requestConfiguration = yandexAdRequestCreator.createNativeRequestConfiguration(
            MediationAdRequestWrapper(mediationNativeAdConfiguration), adUnitId)
        val loadListener = AdMobNativeAdLoadListener(
            context, callback, mediationNativeAdConfiguration.mediationExtras, adMappersFactory, adMobAdErrorCreator)
        // Every load creates a new loader and replaces the field. The listener is set before
        // loadAd, so a result reported during or after loading has somewhere to go.
        nativeAdLoader = NativeAdLoader(context).apply {
            setNativeAdLoadListener(loadListener)
            loadAd(requestConfiguration)
        }
    }

    /**
     * getSDKVersionInfo and getVersionInfo read two different VersionParser values; the banner
     * tests expect both to print as 7.8.1.
     */
    override fun getSDKVersionInfo(): VersionInfo =
        yandexVersionInfoProvider.getSdkVersion()

    override fun getVersionInfo(): VersionInfo =
        yandexVersionInfoProvider.getBundledSdkVersion()
}

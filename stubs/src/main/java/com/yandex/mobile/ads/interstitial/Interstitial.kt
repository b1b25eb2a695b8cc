// Stand-in for the ad network SDK's interstitial: no network, see common/Common.kt for the fill
// rule and what a show reports.
package com.yandex.mobile.ads.interstitial

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.FullscreenAd
import com.yandex.mobile.ads.common.FullscreenAdEventListener
import com.yandex.mobile.ads.common.fills
import com.yandex.mobile.ads.common.noFill

interface InterstitialAdEventListener : FullscreenAdEventListener

interface InterstitialAdLoadListener {
    fun onAdLoaded(interstitialAd: InterstitialAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class InterstitialAd internal constructor() : FullscreenAd<InterstitialAdEventListener>()

class InterstitialAdLoader(context: Context) {
    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        this.listener = listener
    }

    /**
     * The parameters are ignored and the listener is called before this returns; the SDK loads
     * over the network and answers later.
     */
    fun loadAd(configuration: AdRequestConfiguration) {
        if (fills(configuration.adUnitId)) listener?.onAdLoaded(InterstitialAd())
        else listener?.onAdFailedToLoad(noFill(configuration.adUnitId))
    }
}

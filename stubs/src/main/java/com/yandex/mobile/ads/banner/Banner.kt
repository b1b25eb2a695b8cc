// Stand-in for the ad network SDK's banner: no network, see common/Common.kt for the fill rule.
// A click on a loaded banner reports clicked, left and returned, as if the ad's page was visited.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.view.View
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.fills
import com.yandex.mobile.ads.common.noFill

class BannerAdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun fixedSize(context: Context, width: Int, height: Int) = BannerAdSize(width, height)
    }
}

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(adRequestError: AdRequestError)
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}

class BannerAdView(context: Context) : View(context) {
    private var adSize: BannerAdSize? = null
    private var adUnitId: String? = null
    private var listener: BannerAdEventListener? = null

    fun setAdSize(adSize: BannerAdSize) {
        this.adSize = adSize
    }

    fun getAdSize() = adSize

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setBannerAdEventListener(listener: BannerAdEventListener?) {
        this.listener = listener
    }

    /**
     * The request is ignored and the listener is called before this returns, by the fill rule
     * alone; the SDK loads over the network and answers later.
     */
    fun loadAd(adRequest: AdRequest) {
        if (!fills(adUnitId)) {
            listener?.onAdFailedToLoad(noFill(adUnitId))
            return
        }
        setOnClickListener {
            listener?.onAdClicked()
            listener?.onLeftApplication()
            listener?.onReturnedToApplication()
        }
        listener?.onAdLoaded()
        listener?.onImpression(ImpressionData())
    }
}

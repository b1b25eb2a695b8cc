// Stand-in for the ad network SDK's rewarded ad: no network, see common/Common.kt for the fill
// rule and what a show reports; a shown demo ad rewards 10 "coins".
package com.yandex.mobile.ads.rewarded

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.FullscreenAd
import com.yandex.mobile.ads.common.FullscreenAdEventListener
import com.yandex.mobile.ads.common.fills
import com.yandex.mobile.ads.common.noFill

class Reward(val amount: Int, val type: String)

interface RewardedAdEventListener : FullscreenAdEventListener {
    fun onRewarded(reward: Reward)
}

interface RewardedAdLoadListener {
    fun onAdLoaded(rewardedAd: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class RewardedAd internal constructor(private val reward: Reward) : FullscreenAd<RewardedAdEventListener>() {
    override fun whileShown(listener: RewardedAdEventListener) = listener.onRewarded(reward)
}

class RewardedAdLoader(context: Context) {
    private var listener: RewardedAdLoadListener? = null

    fun setAdLoadListener(listener: RewardedAdLoadListener?) {
        this.listener = listener
    }

    /**
     * Reports before loadAd returns, unlike the real loader, which reports after its request.
     */
    fun loadAd(configuration: AdRequestConfiguration) {
        if (fills(configuration.adUnitId)) listener?.onAdLoaded(RewardedAd(Reward(10, "coins")))
        else listener?.onAdFailedToLoad(noFill(configuration.adUnitId))
    }
}

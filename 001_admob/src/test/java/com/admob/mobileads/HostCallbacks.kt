/*
 * Stands in for AdMob during tests. One object implements every format's mediation callback and
 * records each call as a string in events. forLoad gives the load callback an adapter receives:
 * onSuccess stores the ad and returns this same recorder as the format's callback. That is how
 * later show, click and reward events land in the same list. Tests compare events to expected
 * lists. Failures read "failed to load: <code> <message>", which tests split to pull out the code.
 * The companion builds the server-parameter Bundles the adapters parse.
 */
package com.admob.mobileads

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Plays the host's callbacks: records, in order, every call an adapter makes to them.
 */
class HostCallbacks : InitializationCompleteCallback, MediationBannerAdCallback,
    MediationInterstitialAdCallback, MediationRewardedAdCallback, MediationNativeAdCallback {

    /**
     * Entries are in call order and are shared by the load callback and every format callback.
     */
    val events = mutableListOf<String>()
    /**
     * This holds the last ad passed to onSuccess. It stays null when every load failed.
     */
    var loadedAd: Any? = null

    /** The load callback; C is whichever of the callbacks above the format asks for. */
    @Suppress("UNCHECKED_CAST")
    fun <A, C> forLoad() = object : MediationAdLoadCallback<A, C> {
        override fun onSuccess(ad: A): C {
            loadedAd = ad
            events += "loaded"
            // The unchecked cast works because this class implements each callback type a format
            // asks for. A C it does not implement would fail with ClassCastException where the
            // adapter uses the returned value.
            return this@HostCallbacks as C
        }

        override fun onFailure(adError: AdError) {
            events += "failed to load: ${adError.code} ${adError.message}"
        }
    }

    override fun onInitializationSucceeded() { events += "initialized" }
    override fun reportAdClicked() { events += "clicked" }
    override fun reportAdImpression() { events += "impression" }
    override fun onAdOpened() { events += "opened" }
    override fun onAdClosed() { events += "closed" }
    override fun onAdLeftApplication() { events += "left application" }
    override fun onVideoStart() { events += "video start" }
    override fun onAdFailedToShow(adError: AdError) { events += "failed to show: ${adError.code} ${adError.message}" }
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        events += "reward: ${rewardItem.getType()} ${rewardItem.getAmount()}"
    }

    companion object {
        /** The server's "parameter" JSON as the host hands it to an adapter; null leaves it out. */
        fun serverParameters(parameter: String?) = Bundle().apply { parameter?.let { putString("parameter", it) } }

        /**
         * The id is put into the JSON without escaping, so adUnit("demo-banner") gives
         * {"adUnitId":"demo-banner"}, while an id containing a quote would produce invalid JSON.
         */
        fun adUnit(adUnitId: String) = serverParameters("""{"adUnitId":"$adUnitId"}""")
    }
}

/*
 * Relays rewarded-ad listener events to a MediationRewardedAdCallback. Rewards are wrapped in
 * RewardItemAdapter, and show errors are converted by AdErrorConverter before they are forwarded.
 */
package rewarded

import admob.errors.AdErrorConverter
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener

class RewardedEventForwarder(
    private val rewardedAdCallback: MediationRewardedAdCallback,
    private val errorConverter: AdErrorConverter
) : RewardedAdEventListener {

    /**
     * The impression data, which may be null, is not passed on; only the fact of an impression is
     * reported.
     */
    override fun onAdImpression(impressionData: ImpressionData?) {
        rewardedAdCallback.reportAdImpression()
    }

    /**
     * One shown event becomes two callbacks: opened first, then video start.
     */
    override fun onAdShown() {
        rewardedAdCallback.onAdOpened()
        rewardedAdCallback.onVideoStart()
    }

    override fun onAdDismissed() {
        rewardedAdCallback.onAdClosed()
    }

    override fun onRewarded(reward: Reward) {
        rewardedAdCallback.onUserEarnedReward(RewardItemAdapter(reward))
    }

    override fun onAdClicked() {
        rewardedAdCallback.reportAdClicked()
    }

    override fun onAdFailedToShow(adError: AdError) {
        rewardedAdCallback.onAdFailedToShow(errorConverter.convertAdError(adError))
    }
}

/*
 * Presents a rewarded-ad Reward as a RewardItem by reading its type and amount.
 */
package rewarded

import com.google.android.gms.ads.rewarded.RewardItem
import com.yandex.mobile.ads.rewarded.Reward

class RewardItemAdapter(private val reward: Reward) : RewardItem {

    override fun getType(): String = reward.type

    override fun getAmount(): Int = reward.amount
}

// Stand-in for the AdMob SDK's reward type; not the real API.
package com.google.android.gms.ads.rewarded

interface RewardItem {
    fun getType(): String
    fun getAmount(): Int
}

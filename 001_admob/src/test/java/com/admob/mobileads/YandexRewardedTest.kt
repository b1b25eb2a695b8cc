/*
 * Checks YandexRewarded with HostCallbacks. A demo ad loads and, once shown, reports the full
 * event chain including the reward item. A show before any load gives no callback at all, and a
 * later load of an unknown id fails with code 3.
 */
package com.admob.mobileads

import android.app.Activity
import android.os.Bundle
import com.admob.mobileads.HostCallbacks.Companion.adUnit
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YandexRewardedTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = HostCallbacks()
    private val rewarded = YandexRewarded()

    private fun load(adUnitId: String) = rewarded.loadRewardedAd(
        MediationRewardedAdConfiguration(activity, adUnit(adUnitId), Bundle(), TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED),
        host.forLoad(),
    )

    @Test
    fun demoRewardedAdLoadsShowsAndRewards() {
        load("demo-rewarded")
        // The reward arrives between the impression and the close, with type coins and amount 10.
        rewarded.showAd(activity)

        assertEquals(
            listOf("loaded", "opened", "video start", "impression", "reward: coins 10", "closed"),
            host.events,
        )
    }

    @Test
    fun showBeforeLoadSendsNoCallback() {
        // The early show only writes a debug log, so the only recorded event is the failure that
        // follows.
        rewarded.showAd(activity)
        load("other-rewarded")

        assertEquals(listOf("failed to load: 3 No ad to show for other-rewarded"), host.events)
    }
}

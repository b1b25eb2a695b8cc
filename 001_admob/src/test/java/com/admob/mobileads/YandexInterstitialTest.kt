/*
 * Checks YandexInterstitial against HostCallbacks. A demo ad loads and shows with opened,
 * impression and closed events, and a second show reports code 0. Showing before loading or from a
 * non-Activity context records nothing. A blank or unknown ad unit fails with code 1 or 3.
 */
package com.admob.mobileads

import android.app.Activity
import android.os.Bundle
import com.admob.mobileads.HostCallbacks.Companion.adUnit
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YandexInterstitialTest {

    /**
     * An Activity is needed because showAd only displays from one.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = HostCallbacks()
    private val interstitial = YandexInterstitial()

    private fun load(serverParameters: Bundle) = interstitial.loadInterstitialAd(
        MediationInterstitialAdConfiguration(
            activity, serverParameters, Bundle(), TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED),
        host.forLoad(),
    )

    @Test
    fun demoInterstitialLoadsAndShows() {
        load(adUnit("demo-interstitial"))
        interstitial.showAd(activity)

        // Closing is recorded within the same show call in this test run.
        assertEquals(listOf("loaded", "opened", "impression", "closed"), host.events)
        interstitial.showAd(activity)
        // The second show of the same ad is reported through onAdFailedToShow rather than being
        // ignored.
        assertEquals("failed to show: 0 The ad has already been shown", host.events.last())
    }

    @Test
    fun showNeedsALoadedAdAndAnActivity() {
        // A show before any load adds no event, and neither does the show from the application
        // context below.
        interstitial.showAd(activity)
        load(adUnit("demo-interstitial"))
        interstitial.showAd(RuntimeEnvironment.getApplication())

        assertEquals(listOf("loaded"), host.events)
    }

    @Test
    fun failuresAreMapped() {
        // A blank id counts as no ad unit and is rejected before any request is made.
        load(adUnit(" "))
        load(adUnit("other-interstitial"))

        assertEquals(
            listOf("failed to load: 1 Invalid request", "failed to load: 3 No ad to show for other-interstitial"),
            host.events,
        )
    }
}

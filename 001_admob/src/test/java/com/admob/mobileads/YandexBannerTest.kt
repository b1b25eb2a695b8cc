/*
 * Drives YandexBanner the way the host does: it builds a MediationBannerAdConfiguration, loads
 * with HostCallbacks, and inspects the returned BannerAdView. The tests cover version info and the
 * choice of ad unit and size. Server adWidth/adHeight win over the AdMob size; blockID and the
 * AdMob size are used as fallbacks. They also check child-directed treatment, click forwarding and
 * how failures map to AdMob codes.
 */
package com.admob.mobileads

import android.os.Bundle
import android.widget.FrameLayout
import com.admob.mobileads.HostCallbacks.Companion.adUnit
import com.admob.mobileads.HostCallbacks.Companion.serverParameters
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class YandexBannerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val host = HostCallbacks()

    /**
     * This returns the loaded BannerAdView, or null when the load failed. The mediation extras
     * always carry age=1.
     */
    private fun load(
        serverParameters: Bundle,
        adSize: AdSize? = AdSize(320, 50),
        childDirected: Int = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED,
    ): BannerAdView? {
        val configuration = MediationBannerAdConfiguration(
            context, serverParameters, Bundle().apply { putInt("age", 1) }, childDirected, adSize)
        YandexBanner().loadBannerAd(configuration, host.forLoad())
        return (host.loadedAd as? MediationBannerAd)?.getView() as? BannerAdView
    }

    @Test
    fun initializeStartsTheSdkAndVersionsAreGiven() {
        val banner = YandexBanner()
        banner.initialize(context, host, emptyList())

        assertEquals(listOf("initialized"), host.events)
        assertEquals("7.8.1", banner.getVersionInfo().toString())
        assertEquals("7.8.1", banner.getSDKVersionInfo().toString())
    }

    @Test
    fun demoBannerLoadsInTheServerSizeAndForwardsClicks() {
        val view = load(
            serverParameters("""{"adUnitId":"demo-banner","adWidth":"300","adHeight":"250"}"""),
            childDirected = TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
        )!!
        // The server's 300x250 replaces the requested 320x50.
        assertEquals(300 to 250, view.getAdSize()!!.let { it.width to it.height })
        // TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE must leave the SDK marking the user as
        // age-restricted.
        assertEquals(true, MobileAds.isAgeRestrictedUser())

        view.performClick()
        // A single click produces three host events in this order after the load.
        assertEquals(listOf("loaded", "clicked", "left application", "closed"), host.events)

        val ad = host.loadedAd as MediationBannerAd
        // The view can be attached to a parent, and getView keeps returning that same instance.
        FrameLayout(context).addView(ad.getView())
        assertTrue(ad.getView() === view)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun blockIdAndAdMobSizeAreTheFallbacks() {
        // The empty adUnitId makes blockID the ad unit. The non-numeric adWidth is ignored, so the
        // AdMob size 320x50 is used.
        val view = load(serverParameters("""{"adUnitId":"","blockID":"demo-block","adWidth":"wide"}"""))!!
        assertEquals(320 to 50, view.getAdSize()!!.let { it.width to it.height })

        val fullWidth = load(adUnit("demo-banner"), AdSize(AdSize.FULL_WIDTH, AdSize.AUTO_HEIGHT))!!
        // On a 411dp-wide screen, FULL_WIDTH resolves to 411. BannerAdSizeProvider divides the
        // pixel size by density and rounds, so 411*d pixels over d gives back 411dp. AUTO_HEIGHT
        // comes out as 90 on this screen.
        assertEquals(411 to 90, fullWidth.getAdSize()!!.let { it.width to it.height })
    }

    @Test
    fun failuresAreMapped() {
        // A missing parameter, non-JSON text and JSON without an id all fail with code 1. An
        // unknown ad unit fails with code 3.
        load(serverParameters(null))
        load(serverParameters("not json"))
        load(serverParameters("{}"))
        load(adUnit("other-banner"))

        // Each code is cut from the event text: "failed to load: 1 Invalid request" becomes "1
        // Invalid request" after ": ", and then "1" before the first space.
        assertEquals(listOf(1, 1, 1, 3), host.events.map { it.substringAfter(": ").substringBefore(" ").toInt() })
        assertEquals("Server parameter must be not null", host.events[0].substringAfter("1 "))
        assertEquals("Invalid request", host.events[2].substringAfter("1 "))
        assertTrue(host.events.all { it.startsWith("failed to load") })
    }
}

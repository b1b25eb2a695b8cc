/*
 * Loads a native ad through YandexNative and binds it into AppNativeAdView, then reads what each
 * view shows. A demo ad fills every asset view and reports an impression and a click chain. Views
 * of the wrong type, or with no id in the extras, stay empty. Blank or unparsable parameters fail
 * as "Invalid request" with code 1, and an unknown ad unit fails with code 3.
 */
package com.admob.mobileads

import android.os.Bundle
import android.widget.ImageView
import com.admob.mobileads.HostCallbacks.Companion.adUnit
import com.admob.mobileads.HostCallbacks.Companion.serverParameters
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YandexNativeTest {

    private val context = RuntimeEnvironment.getApplication()
    private val host = HostCallbacks()
    private val app = AppNativeAdView(context)

    /**
     * The asset maps are passed empty because the mapper binds from the NativeAdView's slots and
     * the extras' ids only.
     */
    private fun loadAndTrack(serverParameters: Bundle = adUnit("demo-native")): UnifiedNativeAdMapper? {
        val configuration = MediationNativeAdConfiguration(
            context, serverParameters, app.extras, TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED)
        YandexNative().loadNativeAd(configuration, host.forLoad())
        return (host.loadedAd as? UnifiedNativeAdMapper)?.apply { trackViews(app.nativeAdView, emptyMap(), emptyMap()) }
    }

    @Test
    fun demoAdShowsEachAssetInItsView() {
        val mapper = loadAndTrack()!!
        val shown = app.shown()

        assertEquals("Demo app", mapper.headline)
        assertEquals("Demo app", shown["headline"])
        assertEquals("18+", shown["age"])
        assertEquals("4.5", shown["rating"])
        assertEquals("16x16 image", shown["icon"])
        // The impression is reported once trackViews has bound the ad.
        assertEquals(listOf("loaded", "impression"), host.events)

        app.nativeAdView.performClick()
        // The first two events are from loading and binding, so only the click's own events are
        // compared.
        assertEquals(listOf("clicked", "opened", "left application", "closed"), host.events.drop(2))
    }

    @Test
    fun wrongTypesAndUnnamedViewsStayEmpty() {
        // The recorded headline TextView no longer sits in the headline slot, so nothing is
        // written into it.
        app.nativeAdView.headlineView = ImageView(context)
        // Without a "warning" id in the extras, no view is bound for that asset.
        app.extras.remove("warning")
        // An id that matches no view in the ad view leaves the recorded review-count view empty.
        app.extras.putInt("review_count", 404)
        loadAndTrack()
        val shown = app.shown()

        assertNull(shown["headline"])
        assertNull(shown["warning"])
        assertNull(shown["review_count"])
        // The other extras-named views are still bound after these changes.
        assertEquals("18+", shown["age"])
    }

    @Test
    fun invalidRequestsFail() {
        // A blank id and the unparsable "{" both end in the same invalid-request error; the
        // unknown id fails from the SDK with code 3.
        loadAndTrack(adUnit(" "))
        loadAndTrack(serverParameters("{"))
        loadAndTrack(adUnit("other-native"))

        assertEquals(
            listOf("failed to load: 1 Invalid request", "failed to load: 1 Invalid request",
                "failed to load: 3 No ad to show for other-native"),
            host.events,
        )
    }
}

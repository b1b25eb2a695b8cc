/*
 * Runs the adapters as the host would and prints every callback they make. Each step gets its own
 * HostCallbacks, runs its calls, then prints a title and the recorded events. The banner adapter
 * is created first and initialized. Then each format loads a demo ad unit, and for banner and
 * rewarded also a non-demo id. The native step attaches the mapper's media view and binds the
 * app's views before printing what they show. Last, the integration provider is created in a
 * debuggable app and its logs are printed.
 */
package example

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.admob.mobileads.AdMobIntegrityCheckProvider
import com.admob.mobileads.AppNativeAdView
import com.admob.mobileads.HostCallbacks
import com.admob.mobileads.HostCallbacks.Companion.adUnit
import com.admob.mobileads.YandexBanner
import com.admob.mobileads.YandexInterstitial
import com.admob.mobileads.YandexNative
import com.admob.mobileads.YandexRewarded
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Does the AdMob SDK's part: creates the adapters by name, as the host does, calls them and prints
 * every callback they make. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner::class)
class AdMobHostExample {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val unspecified = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED

    private fun adapter(name: String) = Class.forName("com.admob.mobileads.$name").getDeclaredConstructor().newInstance()

    /**
     * The callbacks are printed only after run finishes, so each step's output stays grouped under
     * its title.
     */
    private fun step(title: String, run: (HostCallbacks) -> Unit) {
        val host = HostCallbacks()
        run(host)
        println("== $title")
        host.events.forEach { println("   $it") }
    }

    @Test
    fun run() {
        val banner = adapter("YandexBanner") as YandexBanner
        // The HostCallbacks instance also serves as the initialization callback.
        step("initialize") { banner.initialize(activity, it, emptyList()) }
        println("   adapter ${banner.getVersionInfo()}, SDK ${banner.getSDKVersionInfo()}")

        // One banner adapter is reused for both ad unit ids.
        for (adUnitId in listOf("demo-banner", "R-M-000000-1")) step("banner $adUnitId") { host ->
            val configuration = MediationBannerAdConfiguration(activity, adUnit(adUnitId), Bundle(), unspecified, AdSize(320, 50))
            banner.loadBannerAd(configuration, host.forLoad())
            (host.loadedAd as? MediationBannerAd)?.let { host.events += "the view is ${it.getView().javaClass.name}" }
        }

        val interstitial = adapter("YandexInterstitial") as YandexInterstitial
        step("interstitial demo-interstitial") { host ->
            interstitial.loadInterstitialAd(
                MediationInterstitialAdConfiguration(activity, adUnit("demo-interstitial"), Bundle(), unspecified),
                host.forLoad(),
            )
            interstitial.showAd(activity)
        }

        val rewarded = adapter("YandexRewarded") as YandexRewarded
        // The same rewarded adapter loads twice. The second load replaces the stored callback and
        // reuses the loader created by the first.
        for (adUnitId in listOf("demo-rewarded", "R-M-000000-2")) step("rewarded $adUnitId") { host ->
            rewarded.loadRewardedAd(
                MediationRewardedAdConfiguration(activity, adUnit(adUnitId), Bundle(), unspecified),
                host.forLoad(),
            )
            rewarded.showAd(activity)
        }

        val native = adapter("YandexNative") as YandexNative
        step("native demo-native") { host ->
            val app = AppNativeAdView(activity)
            native.loadNativeAd(MediationNativeAdConfiguration(activity, adUnit("demo-native"), app.extras, unspecified), host.forLoad())
            val mapper = host.loadedAd as UnifiedNativeAdMapper
            // The media view is added to the NativeAdView before trackViews, so it is part of the
            // ad view when the binder receives it.
            mapper.mediaView?.let(app.nativeAdView::addView)
            mapper.trackViews(app.nativeAdView, emptyMap(), emptyMap())
            app.shown().forEach { (name, shown) -> host.events += "$name view shows: $shown" }
            // The media view's first child is expected to be an ImageView; any other layout makes
            // this cast throw.
            val media = ((mapper.mediaView as ViewGroup).getChildAt(0) as ImageView).drawable
            host.events += "media view shows: ${media.intrinsicWidth}x${media.intrinsicHeight} image"
        }
        // Empty extras are fine here, because the blank id is rejected before any view is bound.
        step("native with a blank ad unit id") { host ->
            native.loadNativeAd(MediationNativeAdConfiguration(activity, adUnit(" "), Bundle(), unspecified), host.forLoad())
        }

        // Earlier logs are cleared, so only the provider's own lines are printed below.
        ShadowLog.clear()
        // The debuggable flag must be set before the provider is created, because its logging
        // happens during setupContentProvider.
        activity.applicationInfo.flags = activity.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        Robolectric.setupContentProvider(AdMobIntegrityCheckProvider::class.java)
        println("== integration check in a debuggable app")
        ShadowLog.getLogsForTag("YandexAds").forEach { println("   ${it.tag}: ${it.msg}") }
    }
}

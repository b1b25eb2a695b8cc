// Stand-in for the ad network SDK's common types: no network. A load fills when the ad unit id
// starts with "demo-"; any other id fails with code 4 (no fill).
package com.yandex.mobile.ads.common

import android.app.Activity
import android.content.Context

class AdRequestError @JvmOverloads constructor(
    val code: Int,
    val description: String,
    val adUnitId: String? = null,
    val adType: Int = 0,
    val details: String? = null,
)

class AdError(val description: String)

class ImpressionData

fun interface InitializationListener {
    fun onInitializationCompleted()
}

object MobileAds {
    private var ageRestrictedUser: Boolean? = null

    /** The last flag set, or null while none was. */
    @JvmStatic
    fun isAgeRestrictedUser() = ageRestrictedUser

    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) = listener.onInitializationCompleted()

    @JvmStatic
    fun setAgeRestrictedUser(ageRestricted: Boolean) {
        ageRestrictedUser = ageRestricted
    }

    @JvmStatic
    fun getLibraryVersion(): String = "7.8.1"
}

class AdRequest private constructor(val parameters: Map<String, String>, val contextTags: List<String>) {
    class Builder {
        private var parameters: Map<String, String> = emptyMap()
        private var contextTags: List<String> = emptyList()

        fun setParameters(parameters: Map<String, String>) = apply { this.parameters = parameters }

        fun setContextTags(contextTags: List<String>) = apply { this.contextTags = contextTags }

        fun build() = AdRequest(parameters, contextTags)
    }
}

class AdRequestConfiguration private constructor(val adUnitId: String, val parameters: Map<String, String>) {
    class Builder(private val adUnitId: String) {
        private var parameters: Map<String, String> = emptyMap()

        fun setParameters(parameters: Map<String, String>) = apply { this.parameters = parameters }

        fun build() = AdRequestConfiguration(adUnitId, parameters)
    }
}

/** The stand-in's fill rule: demo ad units fill; a load for any other fails with [noFill]. */
fun fills(adUnitId: String?) = adUnitId?.startsWith("demo-") == true

fun noFill(adUnitId: String?) = AdRequestError(4, "No ad to show for $adUnitId", adUnitId)

interface FullscreenAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
}

/** A full-screen ad shows once: shown, impression, what the format adds, then dismissed. */
abstract class FullscreenAd<L : FullscreenAdEventListener> {
    private var listener: L? = null
    private var shown = false

    fun setAdEventListener(listener: L?) {
        this.listener = listener
    }

    /**
     * Every event fires before show returns, dismissed included; the real SDK reports them later,
     * as the ad opens and closes.
     */
    fun show(activity: Activity) {
        val listener = listener
        if (shown) {
            listener?.onAdFailedToShow(AdError("The ad has already been shown"))
            return
        }
        shown = true
        listener?.onAdShown()
        listener?.onAdImpression(ImpressionData())
        listener?.let(::whileShown)
        listener?.onAdDismissed()
    }

    protected open fun whileShown(listener: L) {}
}

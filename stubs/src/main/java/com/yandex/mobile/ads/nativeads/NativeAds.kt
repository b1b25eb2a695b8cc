// Stand-in for the ad network SDK's native ads: no network, see common/Common.kt for the fill rule.
// A demo ad carries text assets, a rating and small solid bitmaps for its icon and image;
// bindNativeAd puts each asset into the view bound for it and reports an impression, and a click
// on the bound root view reports clicked, left and returned.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.fills
import com.yandex.mobile.ads.common.noFill

interface Rating {
    fun setRating(rating: Float?)
}

class NativeAdImage(val bitmap: Bitmap)

class NativeAdAssets(
    val title: String?,
    val age: String?,
    val body: String?,
    val callToAction: String?,
    val domain: String?,
    val price: String?,
    val sponsored: String?,
    val warning: String?,
    val reviewCount: String?,
    val rating: Float?,
    val icon: NativeAdImage?,
    val image: NativeAdImage?,
)

interface NativeAdEventListener {
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(data: ImpressionData?)
}

interface NativeAdLoadListener {
    fun onAdLoaded(nativeAd: NativeAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class MediaView(context: Context) : FrameLayout(context)

class NativeAdViewBinder private constructor(builder: Builder) {
    val nativeAdView = builder.nativeAdView
    val views: Map<String, View?> = builder.views.toMap()
    val ratingView: Rating? = builder.ratingView

    class Builder(internal val nativeAdView: View) {
        internal val views = mutableMapOf<String, View?>()
        internal var ratingView: Rating? = null

        fun setTitleView(view: TextView?) = apply { views["title"] = view }
        fun setAgeView(view: TextView?) = apply { views["age"] = view }
        fun setBodyView(view: TextView?) = apply { views["body"] = view }
        fun setCallToActionView(view: TextView?) = apply { views["call_to_action"] = view }
        fun setDomainView(view: TextView?) = apply { views["domain"] = view }
        fun setPriceView(view: TextView?) = apply { views["price"] = view }
        fun setSponsoredView(view: TextView?) = apply { views["sponsored"] = view }
        fun setWarningView(view: TextView?) = apply { views["warning"] = view }
        fun setReviewCountView(view: TextView?) = apply { views["review_count"] = view }
        fun setIconView(view: ImageView?) = apply { views["icon"] = view }
        fun setFaviconView(view: ImageView?) = apply { views["favicon"] = view }
        fun setFeedbackView(view: ImageView?) = apply { views["feedback"] = view }
        fun setMediaView(view: MediaView?) = apply { views["media"] = view }
        fun <T> setRatingView(view: T?): Builder where T : View, T : Rating = apply { ratingView = view }
        fun build() = NativeAdViewBinder(this)
    }
}

class NativeAd internal constructor(val adAssets: NativeAdAssets) {
    private var listener: NativeAdEventListener? = null

    fun setNativeAdEventListener(listener: NativeAdEventListener?) {
        this.listener = listener
    }

    /**
     * Views missing from the binder are skipped here, and the favicon and feedback views are left
     * untouched; the SDK's bindNativeAd throws a NativeAdException when the binding lacks views
     * the ad needs.
     */
    fun bindNativeAd(binder: NativeAdViewBinder) {
        val texts = with(adAssets) {
            mapOf("title" to title, "age" to age, "body" to body, "call_to_action" to callToAction,
                "domain" to domain, "price" to price, "sponsored" to sponsored, "warning" to warning,
                "review_count" to reviewCount)
        }
        texts.forEach { (asset, text) -> (binder.views[asset] as? TextView)?.text = text }
        (binder.views["icon"] as? ImageView)?.setImageBitmap(adAssets.icon?.bitmap)
        (binder.views["media"] as? MediaView)?.let { media ->
            media.removeAllViews()
            media.addView(ImageView(media.context).apply { setImageBitmap(adAssets.image?.bitmap) })
        }
        binder.ratingView?.setRating(adAssets.rating)
        binder.nativeAdView.setOnClickListener {
            listener?.onAdClicked()
            listener?.onLeftApplication()
            listener?.onReturnedToApplication()
        }
        listener?.onImpression(ImpressionData())
    }
}

class NativeAdRequestConfiguration private constructor(
    val adUnitId: String,
    val parameters: Map<String, String>,
    val contextTags: List<String>,
) {
    class Builder(private val adUnitId: String) {
        private var parameters: Map<String, String> = emptyMap()
        private var contextTags: List<String> = emptyList()

        fun setParameters(parameters: Map<String, String>) = apply { this.parameters = parameters }

        fun setContextTags(contextTags: List<String>) = apply { this.contextTags = contextTags }

        fun build() = NativeAdRequestConfiguration(adUnitId, parameters, contextTags)
    }
}

class NativeAdLoader(context: Context) {
    private var listener: NativeAdLoadListener? = null

    fun setNativeAdLoadListener(listener: NativeAdLoadListener?) {
        this.listener = listener
    }

    /**
     * The parameters and context tags are ignored and the listener is called before this returns;
     * the SDK loads over the network and answers later.
     */
    fun loadAd(configuration: NativeAdRequestConfiguration) {
        if (!fills(configuration.adUnitId)) {
            listener?.onAdFailedToLoad(noFill(configuration.adUnitId))
            return
        }
        // Every demo load gets these fixed assets, so only the body text differs between ad units.
        val assets = NativeAdAssets(
            title = "Demo app", age = "18+", body = "A demo ad for ${configuration.adUnitId}",
            callToAction = "Install", domain = "example.com", price = "Free", sponsored = "Demo advertiser",
            warning = "Consult a specialist", reviewCount = "128", rating = 4.5f,
            icon = NativeAdImage(solidBitmap(16, 16, Color.BLUE)),
            image = NativeAdImage(solidBitmap(64, 32, Color.GREEN)),
        )
        listener?.onAdLoaded(NativeAd(assets))
    }

    private fun solidBitmap(width: Int, height: Int, color: Int) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
}

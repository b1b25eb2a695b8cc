/*
 * Builds a NativeAdViewHolder from an inflated NativeAdView by collecting its child views in two
 * ways. Standard assets come from the NativeAdView's own getters. The extra assets (age, favicon,
 * feedback, rating, warning and review count) are found through ExtraViewsFinder, using view IDs
 * stored under those keys in the extras Bundle. Each view goes through ViewCaster, so a missing
 * view or one of the wrong widget class becomes null rather than throwing. That null is then
 * handed to the builder for that slot.
 */
package app.nativeads.binding

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.nativeads.Rating

class NativeAdViewBinder(
    extras: Bundle,
    private val viewsFinder: ExtraViewsFinder,
    private val providerBuilder: NativeAdViewHolder.Builder
) {
    /**
     * The finder is built from the same extras, so both lookups read one Bundle.
     */
    constructor(extras: Bundle) : this(extras, ExtraViewsFinder(extras), NativeAdViewHolder.Builder())

    fun bind(nativeAdView: NativeAdView): NativeAdViewHolder {
        val bodyView = ViewCaster.castView(nativeAdView.bodyView, TextView::class.java)
        val callToActionView = ViewCaster.castView(nativeAdView.callToActionView, TextView::class.java)
        // The store asset fills the domain slot; below, the advertiser and headline assets fill
        // the sponsored and title slots.
        val domainView = ViewCaster.castView(nativeAdView.storeView, TextView::class.java)
        val iconView = ViewCaster.castView(nativeAdView.iconView, ImageView::class.java)
        val imageView = ViewCaster.castView(nativeAdView.imageView, ImageView::class.java)
        val priceView = ViewCaster.castView(nativeAdView.priceView, TextView::class.java)
        val sponsoredView = ViewCaster.castView(nativeAdView.advertiserView, TextView::class.java)
        val titleView = ViewCaster.castView(nativeAdView.headlineView, TextView::class.java)

        // Each key should hold an int view ID in extras; an absent key yields null without
        // searching the view tree.
        val ageView = ViewCaster.castView(viewsFinder.findView(nativeAdView, "age"), TextView::class.java)
        val faviconView = ViewCaster.castView(viewsFinder.findView(nativeAdView, "favicon"), ImageView::class.java)
        val feedbackView = ViewCaster.castView(viewsFinder.findView(nativeAdView, "feedback"), ImageView::class.java)
        // The rating view is used only if it implements Rating; any lookup failure leaves it unset
        val ratingView = try { viewsFinder.findView(nativeAdView, "rating") } catch (e: Exception) { null }
        val warningView = ViewCaster.castView(viewsFinder.findView(nativeAdView, "warning"), TextView::class.java)
        val reviewCountView = ViewCaster.castView(viewsFinder.findView(nativeAdView, "review_count"), TextView::class.java)

        // Every builder setter is called on each bind, with null wherever a view was not found or
        // had the wrong type.
        return NativeAdViewHolder(
            providerBuilder
                .setTitleView(titleView)
                .setFaviconView(faviconView)
                .setFeedbackView(feedbackView)
                .run { if (ratingView is Rating) setRatingView(ratingView) else setRatingView(null) }
                .setReviewCountView(reviewCountView)
                .setWarningView(warningView)
                .setBodyView(bodyView)
                .setCallToActionView(callToActionView)
                .setDomainView(domainView)
                .setIconView(iconView)
                .setPriceView(priceView)
                .setSponsoredView(sponsoredView)
                .setAgeView(ageView),
            0
        )
    }
}

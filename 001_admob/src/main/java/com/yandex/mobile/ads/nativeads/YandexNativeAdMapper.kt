package com.yandex.mobile.ads.nativeads

import android.os.Bundle
import android.view.View
import app.nativeads.binding.NativeAdViewBinder as AppNativeAdViewBinder
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Hands a native ad's text assets and rating to AdMob, and binds the app's views to the ad.
 */
class YandexNativeAdMapper(
    private val nativeAd: NativeAd,
    private val extras: Bundle
) : UnifiedNativeAdMapper() {

    private val binderBuilderFactory = NativeAdViewBinderBuilderFactory()

    init {
        val assets = nativeAd.adAssets
        headline = assets.title
        body = assets.body
        callToAction = assets.callToAction
        advertiser = assets.sponsored
        price = assets.price
        store = assets.domain
        // A missing rating leaves starRating null rather than zero.
        starRating = assets.rating?.toDouble()
    }

    /**
     * Only a NativeAdView is bound; the asset view maps are not used, since the views come from
     * the NativeAdView's slots and the view ids in the extras.
     */
    override fun trackViews(
        containerView: View,
        clickableAssetViews: Map<String, View>,
        nonClickableAssetViews: Map<String, View>,
    ) {
        val nativeAdView = containerView as? NativeAdView ?: return
        // Views come from the NativeAdView's slots and from the ids in extras. A slot holding the
        // wrong view type, or an id no view has, leaves that asset unshown.
        val views = AppNativeAdViewBinder(extras).bind(nativeAdView)
        // mediaView is the one the factory set. A media view of any other type is passed as null.
        val binder = binderBuilderFactory.create(nativeAdView)
            .setTitleView(views.titleView)
            .setAgeView(views.ageView)
            .setBodyView(views.bodyView)
            .setCallToActionView(views.callToActionView)
            .setDomainView(views.domainView)
            .setPriceView(views.priceView)
            .setSponsoredView(views.sponsoredView)
            .setWarningView(views.warningView)
            .setReviewCountView(views.reviewCountView)
            .setIconView(views.iconView)
            .setFaviconView(views.faviconView)
            .setFeedbackView(views.feedbackView)
            .setRatingView(views.getRatingView())
            .setMediaView(mediaView as? MediaView)
            .build()
        // Assets appear in the views only after this binding, and the ad then reports its
        // impression and clicks.
        nativeAd.bindNativeAd(binder)
    }
}

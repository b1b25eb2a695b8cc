package com.admob.mobileads

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.nativeads.Rating

/**
 * The app's side of a native ad: a NativeAdView with a view in each slot, and the mediation
 * extras naming the other views by id, as an app hands them to AdMob.
 */
class AppNativeAdView(context: Context) {

    /**
     * A TextView that also takes a rating, so a rating of 4.5 shows as "4.5". A null rating clears
     * the text.
     */
    class RatingView(context: Context) : TextView(context), Rating {
        override fun setRating(rating: Float?) {
            text = rating?.toString()
        }
    }

    val nativeAdView = NativeAdView(context)
    val extras = Bundle()
    /**
     * Insertion order is kept, so shown() lists views in the order they were added.
     */
    val views = linkedMapOf<String, View>()

    init {
        with(nativeAdView) {
            headlineView = add("headline", TextView(context))
            bodyView = add("body", TextView(context))
            callToActionView = add("call to action", TextView(context))
            priceView = add("price", TextView(context))
            storeView = add("store", TextView(context))
            advertiserView = add("advertiser", TextView(context))
            iconView = add("icon", ImageView(context))
            imageView = add("image", ImageView(context))
        }
        // These views have no NativeAdView slot, so they are named only through extras, each key
        // holding the view's generated id.
        for (key in listOf("age", "warning", "review_count")) extras.putInt(key, add(key, TextView(context)).id)
        for (key in listOf("favicon", "feedback")) extras.putInt(key, add(key, ImageView(context)).id)
        extras.putInt("rating", add("rating", RatingView(context)).id)
    }

    private fun <V : View> add(name: String, view: V): V {
        // Generated ids do not collide, so each id in extras finds just its own view.
        view.id = View.generateViewId()
        nativeAdView.addView(view)
        views[name] = view
        return view
    }

    /** What each view shows: its text, or the size of its bitmap. */
    fun shown(): Map<String, String?> = views.mapValues { (_, view) ->
        when (view) {
            is TextView -> view.text?.toString()?.takeIf(String::isNotEmpty)
            is ImageView -> view.drawable?.let { "${it.intrinsicWidth}x${it.intrinsicHeight} image" }
            else -> null
        }
    }
}

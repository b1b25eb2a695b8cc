// Stand-in for the AdMob SDK's NativeAdView: a FrameLayout holding the app's asset views.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context) : FrameLayout(context) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var imageView: View? = null
    var priceView: View? = null
    var storeView: View? = null
    var advertiserView: View? = null
}

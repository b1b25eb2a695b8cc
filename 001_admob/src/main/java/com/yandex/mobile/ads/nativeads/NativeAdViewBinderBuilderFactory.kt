/*
 * Starts a fresh NativeAdViewBinder builder bound to the given view.
 */
package com.yandex.mobile.ads.nativeads

import android.view.View

class NativeAdViewBinderBuilderFactory {

    fun create(view: View): NativeAdViewBinder.Builder = NativeAdViewBinder.Builder(view)

}

/*
 * Builds a YandexNativeAdMapper from a native ad and a non-null extras bundle.
 */
package com.yandex.mobile.ads.nativeads

import android.os.Bundle

class YandexNativeAdMapperFactory {

    fun create(nativeAd: NativeAd, extras: Bundle): YandexNativeAdMapper =
            YandexNativeAdMapper(nativeAd, extras)

}

package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.os.Bundle
import admob.bridge.NativeAdImageConverter

/**
 * Maps a loaded native ad for AdMob. The mapper sets the text assets itself; the work that needs a
 * context, the icon and images and the media view, is done here.
 */
class YandexNativeAdMappersFactory {

    private val adMapperFactory = YandexNativeAdMapperFactory()
    private val imageConverter = NativeAdImageConverter()
    private val mediaViewFactory = MediaViewFactory()

    /**
     * Missing extras map as an empty Bundle, so no extra view is bound.
     */
    fun createAdMapper(context: Context, nativeAd: NativeAd, extras: Bundle?): YandexNativeAdMapper {
        val assets = nativeAd.adAssets
        return adMapperFactory.create(nativeAd, extras ?: Bundle()).apply {
            // The icon and the main image are converted with this method's context, which the
            // mapper itself does not hold.
            icon = imageConverter.convertImage(context, assets.icon)
            // A missing main image gives an empty list, not a list holding null.
            images = listOfNotNull(imageConverter.convertImage(context, assets.image))
            // Each mapper gets its own new media view.
            mediaView = mediaViewFactory.create(context)
        }
    }
}

/*
 * Turns a Yandex native ad image into a Google one by pairing its bitmap with a URI built from the
 * image's hash code.
 */
package admob.bridge

import android.content.Context
import android.graphics.drawable.BitmapDrawable

import com.yandex.mobile.ads.nativeads.NativeAdImage

class NativeAdImageConverter internal constructor() {

  private val uriFactory: AdMobImageUris = AdMobImageUris()

  fun convertImage(context: Context, image: NativeAdImage?): AdMobNativeImage? {
    // A null image yields null rather than an empty image.
    if (image == null) {
      return null
    }
    val drawable = BitmapDrawable(context.resources, image.bitmap)
    val uri = uriFactory.createImageUri(image)

    return if (uri != null) AdMobNativeImage(drawable, uri) else null
  }

}

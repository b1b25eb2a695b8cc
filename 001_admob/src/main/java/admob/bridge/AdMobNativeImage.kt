/*
 * Wraps a bitmap drawable and its URI as a Google native ad image.
 */
package admob.bridge

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

import com.google.android.gms.ads.formats.NativeAd

class AdMobNativeImage(
    private val drawable: BitmapDrawable,
    private val uri: Uri
) : NativeAd.Image() {

  override fun getDrawable(): Drawable {
    return drawable
  }

  override fun getUri(): Uri {
    return uri
  }

  /**
   * The scale stays 1.0 for every image, whatever bitmap it wraps.
   */
  override fun getScale(): Double {
    return 1.0
  }

}

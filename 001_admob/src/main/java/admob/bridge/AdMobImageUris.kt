package admob.bridge

import android.net.Uri

/** Creates image URIs from an object's hash code. */
class AdMobImageUris {

  /**
   * The URI only needs to tell images apart; two objects with equal hash codes get the same URI.
   */
  fun createImageUri(any: Any): Uri? {
    return Uri.parse("admob.image.url.${any.hashCode()}")
  }
}

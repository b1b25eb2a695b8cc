/*
 * Looks up a view inside an ad view by a resource ID stored under a key in a Bundle.
 */
package app.nativeads.binding

import android.os.Bundle
import android.view.View

class ExtraViewsFinder(private val extras: Bundle) {

    fun findView(nativeAdView: View, extraKey: String): View? {
        return if (extras.containsKey(extraKey))
            nativeAdView.findViewById(extras.getInt(extraKey))
        else null
    }
}

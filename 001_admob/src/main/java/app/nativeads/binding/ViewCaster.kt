/*
 * Narrows a view to an expected class, returning null on mismatch or null input.
 */
package app.nativeads.binding

import android.view.View

object ViewCaster {

    @JvmStatic
    fun <T : View> castView(view: View?, expectedViewClass: Class<T>): T? {
        return if (expectedViewClass.isInstance(view)) expectedViewClass.cast(view) else null
    }
}

/*
 * Creates a new MediaView for the given context on each call.
 */
package com.yandex.mobile.ads.nativeads

import android.content.Context

class MediaViewFactory {

    fun create(context: Context): MediaView = MediaView(context)

}

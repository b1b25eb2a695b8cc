// Stand-in for the AdMob SDK's (the host's) plain types that the adapter uses; not the real API.
package com.google.android.gms.ads

import android.content.Context
import kotlin.math.roundToInt

class AdError @JvmOverloads constructor(
    val code: Int,
    val message: String,
    val domain: String,
    val cause: AdError? = null,
)

class AdSize(val width: Int, val height: Int) {
    fun getWidthInPixels(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return if (width == FULL_WIDTH) metrics.widthPixels else (width * metrics.density).roundToInt()
    }

    /** An auto height follows the screen's height in dp: 32 up to 400, 50 up to 720, else 90. */
    fun getHeightInPixels(context: Context): Int {
        val metrics = context.resources.displayMetrics
        val screenHeight = metrics.heightPixels / metrics.density
        val heightDp = if (height != AUTO_HEIGHT) height else if (screenHeight <= 400) 32 else if (screenHeight <= 720) 50 else 90
        return (heightDp * metrics.density).roundToInt()
    }

    companion object {
        const val FULL_WIDTH = -1
        const val AUTO_HEIGHT = -2
    }
}

class VersionInfo(val majorVersion: Int, val minorVersion: Int, val microVersion: Int) {
    override fun toString() = "$majorVersion.$minorVersion.$microVersion"
}

object RequestConfiguration {
    const val TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1
    const val TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0
    const val TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1
}

object MobileAds {
    /** The host SDK's version this stand-in plays. */
    @JvmStatic
    fun getVersion() = VersionInfo(23, 6, 0)
}

// Stand-in for the AdMob SDK's (the host's) plain types that the adapter uses; not the real API.
package com.google.android.gms.ads

class AdError @JvmOverloads constructor(
    val code: Int,
    val message: String,
    val domain: String,
    val cause: AdError? = null,
)

class AdSize(val width: Int, val height: Int)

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

/*
 * Reports the adapter version and the Yandex library version, using AdMob's VersionInfo where a
 * structured version is required.
 */
package admob.errors

import com.google.android.gms.ads.VersionInfo
import com.yandex.mobile.ads.adapter.admob.BuildConfig
import com.yandex.mobile.ads.common.MobileAds

class VersionParser {

    /**
     * For example, "7.1.0" gives 7.1.0, and "7.1.0-beta" gives 7.1.0 because "0-beta" falls back
     * to 0. Fewer than three parts gives 0.0.0, and extra parts are ignored.
     */
    private fun parseVersion(version: String): VersionInfo {
        val versionParts = version.split(".").map { str ->
            str.toIntOrNull() ?: 0
        }

        return if (versionParts.size >= 3) {
            VersionInfo(versionParts[0], versionParts[1], versionParts[2])
        } else VersionInfo(0, 0, 0)
    }

    fun getBundledSdkVersion(): VersionInfo = parseVersion(BuildConfig.VERSION_NAME)

    fun getAdapterSdkVersion(): String = BuildConfig.VERSION_NAME

    /**
     * A null library version becomes "", which splits into one part and yields 0.0.0.
     */
    fun getSdkVersion() = parseVersion(MobileAds.getLibraryVersion() ?: "")
}

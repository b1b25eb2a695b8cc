/*
 * Starts AdMobIntegrityCheckProvider under Robolectric with the app's debuggable flag either set
 * or cleared, and reads what it logs under the "YandexAds" tag. A debuggable app must log the
 * adapter's version line first; any other app logs nothing.
 */
package com.admob.mobileads

import android.content.pm.ApplicationInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdMobIntegrityCheckProviderTest {

    /**
     * The flag is changed before setupContentProvider creates the provider. The logs are read
     * right after, so they capture whatever the provider logs while it is being created.
     */
    private fun startIn(debuggable: Boolean): List<String> {
        val applicationInfo = RuntimeEnvironment.getApplication().applicationInfo
        applicationInfo.flags = if (debuggable) applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        else applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        Robolectric.setupContentProvider(AdMobIntegrityCheckProvider::class.java)
        return ShadowLog.getLogsForTag("YandexAds").map { it.msg }
    }

    @Test
    fun debuggableAppLogsTheAdapterVersion() {
        assertEquals(
            "Yandex Mobile Ads Adapter 7.8.1.0 for Admob Mediation integrated successfully",
            startIn(debuggable = true).first(),
        )
    }

    @Test
    fun otherAppLogsNothing() {
        assertEquals(emptyList<String>(), startIn(debuggable = false))
    }
}

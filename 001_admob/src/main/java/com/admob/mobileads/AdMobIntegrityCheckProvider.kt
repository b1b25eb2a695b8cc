/*
 * Serves as a startup hook rather than a data source. When the app is debuggable, onCreate writes
 * two info lines under the "YandexAds" tag, each carrying the adapter SDK version read from
 * VersionParser. Every data operation returns null or zero.
 */
package com.admob.mobileads

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log
import admob.errors.AppDebugUtils
import admob.errors.VersionParser

/**
 * Logs the adapter integration status when the provider is created.
 */
class AdMobIntegrityCheckProvider : ContentProvider() {

    /**
     * Created along with the provider, but read only when isDebuggable returns true.
     */
    private val versionInfoProvider = VersionParser()

    override fun onCreate(): Boolean {
        if (AppDebugUtils.isDebuggable(context)) {
            Log.i("YandexAds",
                "Yandex Mobile Ads Adapter ${versionInfoProvider.getAdapterSdkVersion()} for Admob Mediation" +
                    " integrated successfully")
            Log.i("YandexAds",
                "Yandex Mobile Ads Adapter ${versionInfoProvider.getAdapterSdkVersion()} for Admob Mediation" +
                    " initialized successfully")
        }
        // Returning true reports the provider as loaded, whether or not anything was logged.
        return true
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?,
    ): Cursor? =
        null

    override fun getType(uri: Uri): String? =
        null

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int =
        0
}

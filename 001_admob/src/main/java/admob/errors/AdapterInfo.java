/*
 * Builds a string map that describes the adapter: a fixed network name, the Google Mobile Ads SDK
 * version when it can be read, and the adapter's build version name.
 */
package admob.errors;

import com.google.android.gms.ads.MobileAds;
import com.yandex.mobile.ads.adapter.admob.BuildConfig;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class AdapterInfo {
    @NotNull
    public HashMap<String, String> buildAdapterInfo() {
        HashMap<String, String> info = new HashMap<>();
        info.put("adapter_network_name", "admob");
        String sdk;
        try {
            sdk = MobileAds.getVersion().toString();
        } catch (Throwable e) {
            sdk = null;
        }
        if (sdk != null) {
            info.put("adapter_network_sdk_version", sdk);
        }
        info.put("adapter_version", BuildConfig.VERSION_NAME);
        return info;
    }
}

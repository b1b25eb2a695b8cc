/*
 * Turns an AdMob mediation request into Yandex request objects: an AdRequest for formats that use
 * it, and a NativeAdRequestConfiguration for native ads. Both carry the AdapterInfo parameters and
 * the mediation extras' key names as context tags.
 */
package admob.errors

import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration

class AdRequestFactory {

    fun createAdRequest(mediationAdRequest: MediationAdRequestWrapper): AdRequest {
        val requestParameters = requestParametersProvider.buildAdapterInfo()
        val adBuilder = AdRequest.Builder().setParameters(requestParameters)

        // The child-directed tag goes to the static MobileAds call, not to this builder. Any other
        // tag value leaves the earlier setting unchanged.
        when (mediationAdRequest.getChildDirectedTreatment()) {
            TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE -> {
                MobileAds.setAgeRestrictedUser(false)
            }
            TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE -> {
                MobileAds.setAgeRestrictedUser(true)
            }
            else -> {
                //field is not set or error
            }
        }
        // Only the bundle's keys become context tags, not their values, and null keys are dropped.
        mediationAdRequest.getMediationExtraKeys()?.let { extrasKeys ->
            adBuilder.setContextTags(extrasKeys.toList().filterNotNull())
        }

        return adBuilder.build()
    }

    fun createNativeRequestConfiguration(adRequestWrapper: MediationAdRequestWrapper, adUnitId: String): NativeAdRequestConfiguration {
        return NativeAdRequestConfiguration.Builder(adUnitId)
            .setParameters(requestParametersProvider.buildAdapterInfo())
            .setContextTags(adRequestWrapper.getMediationExtraKeys().orEmpty().filterNotNull())
            .build()
    }

    /**
     * Although it is declared after the methods, the field is initialized at construction, so it
     * is ready before any method runs.
     */
    private val requestParametersProvider = AdapterInfo()

}

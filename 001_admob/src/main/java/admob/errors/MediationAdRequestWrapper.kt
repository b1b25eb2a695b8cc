package admob.errors

import com.google.android.gms.ads.mediation.MediationAdConfiguration

class MediationAdRequestWrapper(private val mediationBannerAdConfiguration: MediationAdConfiguration) {

    /**
     * The keys of the AdMob mediation extras, later sent as context tags.
     */
    fun getMediationExtraKeys(): Set<String>? = mediationBannerAdConfiguration.mediationExtras.keySet()

    /**
     * Passes through the AdMob child-directed treatment tag value.
     */
    fun getChildDirectedTreatment(): Int = mediationBannerAdConfiguration.taggedForChildDirectedTreatment()
}

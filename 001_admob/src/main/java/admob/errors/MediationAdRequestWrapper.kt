/*
 * Reads two fields from an AdMob MediationAdConfiguration: the mediation extras' key set and the
 * child-directed treatment tag.
 */
package admob.errors

import com.google.android.gms.ads.mediation.MediationAdConfiguration

class MediationAdRequestWrapper(private val mediationAdConfiguration: MediationAdConfiguration) {

    fun getMediationExtraKeys(): Set<String>? = mediationAdConfiguration.mediationExtras.keySet()

    fun getChildDirectedTreatment(): Int = mediationAdConfiguration.taggedForChildDirectedTreatment()
}

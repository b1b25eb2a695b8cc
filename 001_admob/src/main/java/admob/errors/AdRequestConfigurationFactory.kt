/*
 * Builds a Yandex AdRequestConfiguration from parsed server extras and attaches the AdapterInfo
 * parameters. Returns null when the ad unit id is missing, empty or whitespace, so callers must
 * check for null before loading.
 */
package admob.errors

import com.yandex.mobile.ads.common.AdRequestConfiguration

class AdRequestConfigurationFactory(private val adRequestParametersProvider: AdapterInfo) {

    constructor() : this(AdapterInfo())

    fun createRequestConfiguration(parser: ServerExtrasParser): AdRequestConfiguration? {
        val adUnitId = parser.readAdUnitId()?.takeIf(String::isNotBlank) ?: return null

        val requestParameters = adRequestParametersProvider.buildAdapterInfo()
        return AdRequestConfiguration.Builder(adUnitId)
            .setParameters(requestParameters)
            .build()
    }
}

/*
 * Checks AdErrorConverter's code mapping: Yandex codes 1 to 5 become AdMob codes 0, 1, 2, 3, 0,
 * and a null error becomes code 1.
 */
package admob.errors

import com.yandex.mobile.ads.common.AdRequestError
import org.junit.Assert.assertEquals
import org.junit.Test

class AdErrorConverterTest {

    @Test
    fun networkCodesMapToAdMobCodes() {
        val converter = AdErrorConverter()
        val codes = (1..5).map { converter.convertRequestError(AdRequestError(it, "error $it")).code }

        assertEquals(listOf(0, 1, 2, 3, 0), codes)
        assertEquals(1, converter.convertRequestError(null).code)
    }
}

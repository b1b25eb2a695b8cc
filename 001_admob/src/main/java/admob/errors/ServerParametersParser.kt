/*
 * Takes the JSON string stored under "parameter" in AdMob's server bundle and wraps it in a
 * ServerExtrasParser. A missing value or malformed JSON both reach the caller as JSONException.
 */
package admob.errors

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

class ServerParametersParser {

    @Throws(JSONException::class)
    fun parseServerParameters(serverParameters: Bundle): ServerExtrasParser {
        val serverExtrasJson = serverParameters.getString("parameter")
        return if (serverExtrasJson != null) {
            ServerExtrasParser(JSONObject(serverExtrasJson))
        } else {
            throw JSONException("Server parameter must be not null")
        }
    }
}

/*
 * Reads an optional string from a JSONObject, giving null when the key is absent or holds JSON
 * null.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String getOptionalString(JSONObject jsonObject, String key) throws JSONException {
        String result = null;
        if (jsonObject.has(key) && !jsonObject.isNull(key)) {
            result = jsonObject.getString(key);
        }
        return result;
    }
}

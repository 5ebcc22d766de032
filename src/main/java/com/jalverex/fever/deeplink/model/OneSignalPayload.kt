/*
 * Holds the "u" field of a Gson-read payload and turns it into an Android Uri; strings containing
 * "?r=" are first rewritten into a slash-separated path.
 */
package com.jalverex.fever.deeplink.model

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class OneSignalPayload(@SerializedName("u") private var uriString: String) {

    fun getUri(): Uri {
        return if (uriString.contains(QA_TOOL_REPLACE_STRING)) {
            // Turns the query after the first '=' into path segments
            val uri = uriString.substring(uriString.indexOf("=") + 1, uriString.length)
                .replace("[=&]".toRegex(), "/")

            // An "f_" start drops the first underscore and puts slashes around where, when and
            // what, so f_wherex becomes f/where/x.
            if (uri.length >= 2 && uri.substring(0, 2).contains("f_")) {
                Uri.parse(uri
                    .replaceFirst("_".toRegex(), "")
                    .replace("where", "/where/")
                    .replace("when", "/when/")
                    .replace("what", "/what/"))
            } else {
                // Otherwise only the first underscore becomes a slash, so b_c/d becomes b/c/d.
                Uri.parse(uri.replaceFirst("_".toRegex(), "/"))
            }
        } else {
            Uri.parse(uriString)
        }
    }

    companion object {
        private const val QA_TOOL_REPLACE_STRING = "?r="
    }
}

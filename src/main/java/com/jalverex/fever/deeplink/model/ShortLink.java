/*
 * Wraps a URL read from key "u" and converts it to a Uri. Links carrying "?r=" have their query
 * value rewritten into path segments; all others are parsed as they are.
 */
package com.jalverex.fever.deeplink.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public class ShortLink {
    private final String separator = "?r=";

    @SerializedName("u")
    private String url;

    public ShortLink(String url) {
        this.url = url;
    }

    /** The name the stories code reads it by (Deeplink.uri). */
    public Uri getUri() {
        return toUri();
    }

    public Uri toUri() {
        // With no URL the result is a null Uri rather than an exception.
        if(url == null) return null;
        String parsedLink;
        // ej. ?r=sale_fever_ios_aogamf=f_madrid_what_123_touring_venue
        if(url.contains(separator)) {
            // This substring to remove the first part
            String spinoLink = url.substring(url.indexOf("=") + 1, url.length()).replaceAll("[=&]", "/");

            // A value not starting with "f_" gets its first '_' turned into '/', so "a_b" becomes
            // "a/b". A value starting with "f_" drops that underscore and wraps each where, when
            // and what in slashes, so "f_x_what" becomes "fx_/what/".
            if(spinoLink.length() < 2 || !spinoLink.substring(0,2).contains("f_")) {
                spinoLink = spinoLink.replaceFirst("_", "/");
            } else {
                spinoLink = spinoLink.replaceFirst("_", "");
                spinoLink = spinoLink.replaceAll("where", "/where/")
                        .replaceAll("when", "/when/")
                        .replaceAll("what", "/what/");
            }

            parsedLink = spinoLink;

        } else {
            parsedLink = url;
        }
        return Uri.parse(parsedLink);
    }
}

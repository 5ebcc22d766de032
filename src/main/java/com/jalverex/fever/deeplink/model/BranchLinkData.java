/*
 * Gson model of the data attached to an opened deep link. It offers the link path, a fever_link
 * value rewritten into a path, a fallback non-deep link and the UTM fields.
 */
package com.jalverex.fever.deeplink.model;

import android.net.Uri;

import app.deeplink.utm.UtmKey;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class BranchLinkData {

  /**
   * Gson accepts any one of the listed alternate keys, so the tilde and plain key variants fill
   * the same field.
   */
  @SerializedName(value = "~medium", alternate = {"~feature", "medium"}) String medium;
  @SerializedName(value = "~channel", alternate = "source") String channel;
  @SerializedName(value = "~campaign", alternate = "campaign") String campaign;
  @SerializedName("term") String term;
  @SerializedName("content") String content;
  @SerializedName("$deeplink_path") String deeplinkPath;
  @SerializedName("fever_link") String deeplinkPath2;
  @SerializedName("+non_branch_link") String nonBranchLink;
  @SerializedName("+is_first_session") boolean isFirstSession;

  public String getDeeplinkPath() {
    return deeplinkPath;
  }

  public Uri getDeeplinkUri() {
    return deeplinkPath != null ? Uri.parse(deeplinkPath) : null;
  }

  public String getFeverLink() {
    return deeplinkPath2;
  }

  public Uri getFeverLinkUri() {
    // Keeps what follows the first '=' (the whole string if there is none), turns each '=' and '&'
    // into '/', then turns the first '_' into '/'. For example, "x?r=a_b=c&d" gives "a/b/c/d".
    String spinoLink = deeplinkPath2.substring(deeplinkPath2.indexOf("=") + 1, deeplinkPath2.length()).replaceAll("[=&]", "/");
    spinoLink = spinoLink.replaceFirst("_", "/");
    return Uri.parse(spinoLink);
  }

  public String getNonBranchLink() {
    return nonBranchLink;
  }

  public Uri getNonBranchLinkUri() {
    return nonBranchLink != null ? Uri.parse(nonBranchLink) : null;
  }

  /**
   * Builds a new map on each call with all five keys present; any field missing from the JSON maps
   * to null.
   */
  public HashMap<UtmKey, String> getUtmParams() {
    return new HashMap<UtmKey, String>() {{
      put(UtmKey.UTM_MEDIUM, medium);
      put(UtmKey.UTM_SOURCE, channel);
      put(UtmKey.UTM_CAMPAIGN, campaign);
      put(UtmKey.UTM_TERM, term);
      put(UtmKey.UTM_CONTENT, content);
    }};
  }
}

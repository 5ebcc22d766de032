/*
 * Holds one experiment flag, read from the STRIPE_INTEGRATION key and mapped for both Gson and
 * Moshi.
 */
package com.jalverex.fever.data.model.user;

import com.google.gson.annotations.SerializedName;

import com.squareup.moshi.Json;

public class
GetExperimentsResponse {
  @SerializedName("STRIPE_INTEGRATION")
  @Json(name = "STRIPE_INTEGRATION")
  private boolean mStripeIntegration;
}

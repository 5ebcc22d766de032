package com.jalverex.fever.data.model.user;

import com.google.gson.annotations.SerializedName;

import serialization.SerializedName2;

public class
GetExperimentsResponse {
  /**
   * The JSON key and the alternate annotation name must stay identical so both serializers read
   * the same flag.
   */
  @SerializedName("STRIPE_INTEGRATION")
  @SerializedName2(name = "STRIPE_INTEGRATION")
  private boolean mStripeIntegration;
}

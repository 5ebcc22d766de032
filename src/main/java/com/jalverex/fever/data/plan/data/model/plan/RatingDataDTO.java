/*
 * Serializable rating summary parsed from JSON by Gson or Moshi: an average score, a rating count
 * and a hide flag, each exposed read-only through a getter.
 */
package com.jalverex.fever.data.plan.data.model.plan;

import com.google.gson.annotations.SerializedName;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class RatingDataDTO implements Serializable {

  @SerializedName("average") @Json(name = "average") private float mAverage;
  /**
   * The count arrives as text and is returned as text, without being parsed into a number.
   */
  @SerializedName("num_ratings") @Json(name = "num_ratings") private String mNumRatings;
  @SerializedName("hide") @Json(name = "hide") private boolean mHide;

  public float getAverage() {
    return mAverage;
  }

  public String getNumRatings() {
    return mNumRatings;
  }

  public boolean isHide() {
    return mHide;
  }
}

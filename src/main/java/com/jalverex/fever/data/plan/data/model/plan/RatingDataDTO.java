package com.jalverex.fever.data.plan.data.model.plan;

import com.google.gson.annotations.SerializedName;

import serialization.SerializedName2;

import java.io.Serializable;

public class RatingDataDTO implements Serializable {

  @SerializedName("average") @SerializedName2(name = "average") private float mAverage;
  /**
   * The rating count arrives as a string, so callers must parse it before doing arithmetic.
   */
  @SerializedName("num_ratings") @SerializedName2(name = "num_ratings") private String mNumRatings;
  /**
   * When true, callers are expected to hide the rating even if an average is present.
   */
  @SerializedName("hide") @SerializedName2(name = "hide") private boolean mHide;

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

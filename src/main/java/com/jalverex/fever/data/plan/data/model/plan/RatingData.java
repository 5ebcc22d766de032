/*
 * Holds a rating summary (average, rating count, hide flag) read from the JSON keys "average",
 * "num_ratings" and "hide", with both Gson and Moshi annotations naming them.
 */
package com.jalverex.fever.data.plan.data.model.plan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import com.squareup.moshi.Json;

public class RatingData implements Serializable {

	@SerializedName( "average" )
    @Json( name = "average" )
	private float mAverage;

    /**
     * The count is kept and returned as a String, so callers must parse it before doing
     * arithmetic.
     */
    @SerializedName("num_ratings")
    @Json( name = "num_ratings" )
	private String mNumRatings;

    @SerializedName("hide")
    @Json( name = "hide" )
    private boolean mHide;

	public float getAverage () {
		return mAverage;
	}

	public String getNumRatings() {
		return mNumRatings;
	}

    public boolean getHide(){
        return mHide;
    }

}

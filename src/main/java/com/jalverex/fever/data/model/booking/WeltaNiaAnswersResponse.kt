/*
 * Wraps the answers group id returned under the answers_group_id key and makes it Parcelable by
 * writing and reading that one string.
 */
package com.jalverex.fever.data.model.booking

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class WeltaNiaAnswersResponse(
  @Json(name = "answers_group_id")
  val answersGroupId: String
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(answersGroupId)
  }

  companion object CREATOR : Parcelable.Creator<WeltaNiaAnswersResponse> {
    override fun createFromParcel(parcel: Parcel): WeltaNiaAnswersResponse {
      // Reads back the single string writeToParcel wrote; the !! throws if null comes back, since
      // answersGroupId cannot be null.
      return WeltaNiaAnswersResponse(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<WeltaNiaAnswersResponse?> {
      return arrayOfNulls(size)
    }
  }
}

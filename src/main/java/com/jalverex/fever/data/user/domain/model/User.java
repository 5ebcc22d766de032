/*
 * User profile record that the Moshi and Gson annotations map field by field from snake_case JSON
 * keys, which also implements UserProfile for code that needs only part of it. Most members are
 * plain accessors; the few derived values are a full display name, a one-letter gender code and
 * the active city's code. Equality and hashing depend only on the id, so two instances loaded
 * separately for the same account compare equal. Serializable lets a whole User travel in a Bundle
 * or Intent.
 */
package com.jalverex.fever.data.user.domain.model;

import com.squareup.moshi.Json;

import profile.UserProfile;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalverex.fever.data.city.domain.City;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class User implements Serializable, UserProfile {

    @Json(name = "id")
    @SerializedName("id")
    private String mId;

    @Json(name = "first_name")
    @SerializedName("first_name")
    private String mFirstName;

    @Json(name = "middle_name")
    @SerializedName("middle_name")
    private String mMiddleName;

    @Json(name = "last_name")
    @SerializedName("last_name")
    private String mLastName;

    @Json(name = "name")
    @SerializedName("name")
    private String mName;

    @Json(name = "email")
    @SerializedName("email")
    private String mEmail;

    @Json(name = "description")
    @SerializedName("description")
    private String mDescription;

    @Json(name = "phone_number")
    @SerializedName("phone_number")
    private String mPhoneNumber;

    @Json(name = "locale")
    @SerializedName("locale")
    private String mLocale;

    @Json(name = "hashtags")
    @SerializedName("hashtags")
    private List<Hashtag> mHashtags;

    @Json(name = "photo_normal")
    @SerializedName("photo_normal")
    private String mPhotoNormal;

    @Json(name = "photo_small")
    @SerializedName("photo_small")
    private String mPhotoSmall;

    @Json(name = "active_city")
    @SerializedName("active_city")
    private City mActiveCity;

    @Json(name = "friends_count")
    @SerializedName("friends_count")
    private int mFriendsCount;

    @Json(name = "follower_count")
    @SerializedName("follower_count")
    private int mFollowerCount;

    @Json(name = "following_count")
    @SerializedName("following_count")
    private int mFollowingCount;

    @Json(name = "auth_token")
    @SerializedName("auth_token")
    private String mAuthToken;

    @Json(name = "gender")
    @SerializedName("gender")
    private String mGender;

    @Json(name = "gender_label")
    @SerializedName("gender_label")
    private String mGenderLabel;

    @Json(name = "is_followed")
    @SerializedName("is_followed")
    private boolean mIsFollowed;

    /**
     * A User built through the no-arg constructor starts with an empty birthday instead of null.
     */
    @Json(name = "birthday")
    @SerializedName("birthday")
    private String mBirthday = "";

    @Json(name = "age_range")
    @SerializedName("age_range")
    private AgeRange mAgeRange;

    /**
     * Boxed Boolean, so besides true and false it can be null when the key is absent.
     */
    @Json(name = "over_21")
    @SerializedName("over_21")
    private Boolean mOverTwentyOne;

    @Nullable
    @Json(name = "extras")
    @SerializedName("extras")
    private Extra mExtra;

    /**
     * Null when the JSON has no affiliate_id.
     */
    @Nullable
    @Json(name = "affiliate_id")
    @SerializedName("affiliate_id") private String affiliateId;

    /**
     * Number of purchases realized by this user
     */
    @Json(name = "purchases_number") private Integer purchasesNumber;

    /**
     * Transient, so Java serialization skips it, and Gson and Moshi skip transient fields by
     * default; it is never filled from JSON.
     */
    private transient String mHashtagsText;

    public User() {
    }

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public String getFirstName() {
        return mFirstName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    @Override
    public String getLastName() {
        return mLastName;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getLocale() {
        return mLocale;
    }

    public List<Hashtag> getHashtags() {
        return mHashtags;
    }

    /**
     * The parameter name does not match the field; the value is stored as the middle name.
     */
    public void setMiddleName(final String firstName) {
        this.mMiddleName = firstName;
    }

    public void setLastName(final String lastName) {
        this.mLastName = lastName;
    }

    public void setFirstName(final String firstName) {
        this.mFirstName = firstName;
    }

    public void setEmail(final String email) {
        this.mEmail = email;
    }

    public void setDescription(String aboutMe) {
        this.mDescription = aboutMe;
    }

    public void setLocale(final String languageCode) {
        this.mLocale = languageCode;
    }

    /**
     * Clearing the transient text together with the list keeps it from still describing the
     * replaced hashtags.
     */
    public void setHashtags(List<Hashtag> hashtags) {
        mHashtags = hashtags;
        mHashtagsText = null;
    }

    /**
     * The middle name is added only when it is non-null and non-empty; first "Ana", middle "" and
     * last "Ruiz" give "Ana Ruiz", and middle "M" gives "Ana M Ruiz".
     */
    public String getFullName() {
        return mFirstName + ((mMiddleName != null && !mMiddleName.isEmpty()) ? " " + mMiddleName : "") + " " + mLastName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    @Override public City getActiveCity() {
        return mActiveCity;
    }

    public void setActiveCity(City activeCity) {
        mActiveCity = activeCity;
    }

    public String getActiveCityCode() {
        // Returns null rather than throwing when no active city is set.
        return mActiveCity != null ? mActiveCity.getCode() : null;
    }

    public String getPhotoNormal() {
        return mPhotoNormal;
    }

    public void setPhotoNormal(String mPhotoNormal) {
        this.mPhotoNormal = mPhotoNormal;
    }

    public String getPhotoSmall() {
        return mPhotoSmall;
    }

    public int getFriendsCount() {
        return mFriendsCount;
    }

    public int getFollowerCount() {
        return mFollowerCount;
    }

    public int getFollowingCount() {
        return mFollowingCount;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    @Override
    public String getGender() {
        return mGender;
    }

    public String getGenderLabel() {
        return mGenderLabel;
    }

    public void setGenderLabel(String genderLabel) {
        mGenderLabel = genderLabel;
    }

    public String getGenderLetter() {
        // Exact, case-sensitive match: "male" gives "m", "female" gives "f", and any other text
        // such as "Male" or "other" gives "u".
        switch (mGender) {
            case "male":   return "m";
            case "female": return "f";
            default:       return "u";
        }
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public boolean isFollowed() {
        return mIsFollowed;
    }

    public void setIsFollowed(boolean token) {
        mIsFollowed = token;
    }

    @Override public String getBirthday() {
        return mBirthday;
    }

    public void setBirthday(String birthday) {
        this.mBirthday = birthday;
    }

    public AgeRange getAgeRange() {
        return mAgeRange;
    }

    public Boolean getOverTwentyOne() {
        return mOverTwentyOne;
    }

    public String getAffiliateId() {
        return affiliateId;
    }

    public Extra getExtra() {
        return mExtra;
    }

    @Override
    public boolean equals(final Object obj) {
        // instanceof also covers subclasses and returns false for null.
        if (!(obj instanceof User)) {
            return false;
        }
        final User objUser = (User) obj;
        // Both ids must be non-null and equal, so a User with a null id is never equal to another
        // User.
        return mId != null && objUser.mId != null && mId.equals(objUser.mId);
    }

    /**
     * Returns the user id as the Facebook id.
     *
     * @return the user's Facebook id.
     */
    public String getFacebookId() {
        return mId;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: users that compare equal share an id and so share a hash, and
        // every user with a null id hashes to 0.
        return mId != null ? mId.hashCode() : 0;
    }

    @Keep
    public static class AgeRange implements  Serializable {

        /**
         * One constant feeds both annotations, so the Moshi and Gson keys cannot drift apart.
         */
        private static final String MIN_PARAM = "min";

        @Json(name = MIN_PARAM)
        @SerializedName(MIN_PARAM)
        private int mMin;

        public AgeRange() {
        }

        public int getMin() {
            return mMin;
        }
    }

    public Integer getPurchasesNumber() {
        return purchasesNumber;
    }
}

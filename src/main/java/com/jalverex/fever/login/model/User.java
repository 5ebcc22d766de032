/*
 * Holds one user's profile as read from JSON. Most mapped fields carry matching Gson and Moshi
 * names, so either library can fill them. Most members are plain accessors: getFullName and
 * getGenderLetter derive display values, and setHashtags keeps the transient hashtag text in step
 * with the list. Identity rests on the id alone, because equals and hashCode both read only mId,
 * so two instances with the same id act as one key in sets and maps. The nested AgeRange carries
 * only a minimum age.
 */
package com.jalverex.fever.login.model;

import androidx.annotation.Keep;

import com.jalverex.fever.data.city.domain.City;
import com.jalverex.fever.home.foryou.model.Extra;
import com.jalverex.fever.onboarding.domain.model.Hashtag;
import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import profile.UserProfile;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable lets the whole object go through Java serialization, and the nested City,
 * Extra, Hashtag and AgeRange values it holds must also be Serializable for that to succeed.
 */
@Keep
public class User implements Serializable, UserProfile {


    @SerializedName("id")
    @Json(name = "id")
    private String mId;
    @SerializedName("email")
    @Json(name = "email")
    private String mEmail;
    @SerializedName("name")
    @Json(name = "name")
    private String mName;
    @SerializedName("first_name")
    @Json(name = "first_name")
    private String mFirstName;
    @SerializedName("middle_name")
    @Json(name = "middle_name")
    private String mMiddleName;
    @SerializedName("last_name")
    @Json(name = "last_name")
    private String mLastName;
    @SerializedName("gender")
    @Json(name = "gender")
    private String mGender;
    @SerializedName("gender_label")
    @Json(name = "gender_label")
    private String mGenderLabel;
    @SerializedName("photo_small")
    @Json(name = "photo_small")
    private String mPhotoSmall;
    @SerializedName("photo_normal")
    @Json(name = "photo_normal")
    private String mPhotoNormal;
    @SerializedName("locale")
    @Json(name = "locale")
    private String mLocale;
    @SerializedName("birthday")
    @Json(name = "birthday")
    private String mBirthday = "";
    @Json(name = "purchases_number")
    private Integer purchasesNumber;
    /**
     * The counts and the follow flag are primitives, so they read 0 or false when the JSON leaves
     * them out.
     */
    @SerializedName("follower_count")
    @Json(name = "follower_count")
    private int mFollowerCount;
    @SerializedName("following_count")
    @Json(name = "following_count")
    private int mFollowingCount;
    @SerializedName("friends_count")
    @Json(name = "friends_count")
    private int mFriendsCount;
    @SerializedName("is_followed")
    @Json(name = "is_followed")
    private boolean mIsFollowed;
    @SerializedName("active_city")
    @Json(name = "active_city")
    private City mActiveCity;
    @SerializedName("extras")
    @Json(name = "extras")
    private Extra mExtra;
    @SerializedName("hashtags")
    @Json(name = "hashtags")
    private List<Hashtag> mHashtags;
    @SerializedName("description")
    @Json(name = "description")
    private String mDescription;
    /**
     * Transient, so it is skipped by Java serialization and by Gson and Moshi, and is never read
     * from or written to JSON; setHashtags resets it to null.
     */
    private transient String mHashtagsText;
    /**
     * A boxed Boolean, so null stays distinct from false when the value is absent.
     */
    @SerializedName("over_21")
    @Json(name = "over_21")
    private Boolean mOverTwentyOne;
    @SerializedName("auth_token")
    @Json(name = "auth_token")
    private String mAuthToken;
    @SerializedName("age_range")
    @Json(name = "age_range")
    private AgeRange mAgeRange;
    @SerializedName("affiliate_id")
    @Json(name = "affiliate_id")
    private String affiliateId;


    @Override
    public String getId() {
        return mId;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null and other types. Users whose id is null never
        // compare equal, not even an instance with itself.
        if (!(obj instanceof User)) {
            return false;
        } else {
            User u = (User) obj;
            if (this.mId == null || u.mId == null) {
                return false;
            }

            return this.mId.equals(u.mId);
        }
    }

    @Override
    public int hashCode() {
        // Uses 0 for a null id, which matches equals: that method only relates users by a non-null
        // id.
        return mId != null ? mId.hashCode() : 0;
    }

    public AgeRange getAgeRange() {
        return mAgeRange;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    public String getName() {
        return mName;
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

    public String getFullName() {
        // The middle name is inserted with a space only when it is non-empty. For example, "Ana",
        // null, "Ruiz" gives "Ana Ruiz", and "Ana", "Maria", "Ruiz" gives "Ana Maria Ruiz". A null
        // first or last name shows up as the text null.
        return mFirstName + (mMiddleName == null || mMiddleName.isEmpty() ? "" : " " + mMiddleName) + " " + mLastName;
    }

    @Override
    public String getGender() {
        return mGender;
    }

    @Override
    public String getBirthday() {
        return mBirthday;
    }

    public String getGenderLetter() {
        // Matching is exact and case-sensitive, so "Male" or any other value gives "u". A null
        // gender throws NullPointerException, because a string switch calls hashCode.
        switch (mGender) {
            case "male":
                return "m";
            case "female":
                return "f";
            default:
                return "u";
        }
    }

    public String getGenderLabel() {
        return mGenderLabel;
    }

    public String getPhotoSmall() {
        return mPhotoSmall;
    }

    public String getPhotoNormal() {
        return mPhotoNormal;
    }

    public String getLocale() {
        return mLocale;
    }

    @Override
    public City getActiveCity() {
        return mActiveCity;
    }

    public void setActiveCity(City activeCity) {
        mActiveCity = activeCity;
    }

    public int getFollowerCount() {
        return mFollowerCount;
    }

    public int getFollowingCount() {
        return mFollowingCount;
    }

    public boolean isFollowed() {
        return mIsFollowed;
    }

    public int getFriendsCount() {
        return mFriendsCount;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setMiddleName(String middleName) {
        mMiddleName = middleName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setPhotoNormal(String photoNormal) {
        mPhotoNormal = photoNormal;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    @Override
    public Integer getPurchasesNumber() {
        return purchasesNumber;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public void setLocale(String locale) {
        mLocale = locale;
    }

    public void setGenderLabel(String genderLabel) {
        mGenderLabel = genderLabel;
    }

    public void setIsFollowed(boolean isFollowed) {
        mIsFollowed = isFollowed;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public List<Hashtag> getHashtags() {
        return mHashtags;
    }

    public void setHashtags(List<Hashtag> hashtags) {
        mHashtags = hashtags;
        // Clears the derived text whenever the list is replaced, so the text is never paired with
        // an older list.
        mHashtagsText = null;
    }

    public Extra getExtra() {
        return mExtra;
    }

    public Boolean getOverTwentyOne() {
        return mOverTwentyOne;
    }

    /**
     * Returns the same value as getId.
     */
    public String getFacebookId() {
        return mId;
    }

    public String getAffiliateId() {
        return affiliateId;
    }

    /**
     * Only the minimum of the age range is mapped. MIN_PARAM feeds both annotations, so the Gson
     * and Moshi keys cannot drift apart.
     */
    @Keep
    public static class AgeRange implements Serializable {

        public int getMin() {
            return mMin;
        }

        private static final String MIN_PARAM = "min";

        @SerializedName(MIN_PARAM)
        @Json(name = MIN_PARAM)
        private int mMin;

    }

}

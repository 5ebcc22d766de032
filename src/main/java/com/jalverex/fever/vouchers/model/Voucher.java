/*
 * Holds one voucher as read from JSON by either Gson or Moshi, each field carrying both libraries'
 * key annotations so either parser maps the same keys. Plain getters and setters expose the
 * fields, Serializable lets the whole object be written out with Java serialization, and compareTo
 * sorts applicable vouchers ahead of the rest.
 */
package com.jalverex.fever.vouchers.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * Keeps the class and its fields from being removed by code shrinking, since both parsers find the
 * fields by reflection.
 */
@Keep
public class Voucher implements Serializable, Comparable<Voucher> {
    @SerializedName("code") @Json(name = "code") private String mCode;
    @SerializedName("title") @Json(name = "title") private String mTitle;
    @SerializedName("description") @Json(name = "description") private String mDescription;
    /**
     * The JSON key "bg_image" differs from the field name; the annotations, not the name, decide
     * the mapping.
     */
    @SerializedName("bg_image") @Json(name = "bg_image") private String mBigImage;
    @SerializedName("image") @Json(name = "image") private String mImage;
    /**
     * The setter stores the given list reference as is, so later changes to that list show through
     * getColors.
     */
    @SerializedName("colors") @Json(name = "colors") private List<String> mColors;
    @SerializedName("text_color") @Json(name = "text_color") private String mTextColor;
    /**
     * As a primitive it reads false when the key is absent.
     */
    @SerializedName("can_apply") @Json(name = "can_apply") private boolean mCanApply;
    @SerializedName("max_uses") @Json(name = "max_uses") private int mMaxUses;
    @SerializedName("expiration") @Json(name = "expiration") private String mExpiration;


    public void setBigImage(final String pBigImage) {
        this.mBigImage = pBigImage;
    }

    public String getBigImage() {
        return mBigImage;
    }

    public void setCanApply(final boolean pCanApply) {
        this.mCanApply = pCanApply;
    }

    public boolean isCanApply() {
        return mCanApply;
    }

    public void setCode(final String pCode) {
        this.mCode = pCode;
    }

    public String getCode() {
        return mCode;
    }

    public void setColors(final List<String> pColors) {
        this.mColors = pColors;
    }

    public List<String> getColors() {
        return mColors;
    }

    public void setDescription(final String pDescription) {
        this.mDescription = pDescription;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setExpiration(final String pExpiration) {
        this.mExpiration = pExpiration;
    }

    public String getExpiration() {
        return mExpiration;
    }

    public void setImage(final String pImage) {
        this.mImage = pImage;
    }

    public String getImage() {
        return mImage;
    }

    public void setMaxUses(final int pMaxUses) {
        this.mMaxUses = pMaxUses;
    }

    public int getMaxUses() {
        return mMaxUses;
    }

    public void setTextColor(final String pTextColor) {
        this.mTextColor = pTextColor;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public void setTitle(final String pTitle) {
        this.mTitle = pTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int compareTo(Voucher b) {
        // Arguments are swapped to sort descending: if this can apply and b cannot,
        // Boolean.compare(false, true) gives -1, so this comes first; equal flags give 0.
        return Boolean.compare(b.mCanApply, this.mCanApply);
    }
}

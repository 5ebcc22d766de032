/*
 * Gson-mapped fields of an ACS challenge response message, extending AcsMessage with the labels,
 * texts, images, selection options, status and HTML of a challenge screen.
 */
package com.garvatro.threedsobfuscation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ChallengeResponseData extends AcsMessage {

    @SerializedName("challengeInfoLabel")
    @Nullable
    public String challengeInfoLabel;

    @SerializedName("whyInfoLabel")
    @Nullable
    public String whyInfoLabel;

    @SerializedName("oobAppLabel")
    @Nullable
    public String oobAppLabel;

    @SerializedName("")
    @Nullable
    public String detail;

    @SerializedName("expandInfoLabel")
    @Nullable
    public String expandInfoLabel;

    @SerializedName("challengeInfoHeader")
    @Nullable
    public String challengeInfoHeader;

    /**
     * issuerImage and psImage are deserialized as SecurityLevels objects, not plain strings.
     */
    @SerializedName("issuerImage")
    @Nullable
    public SecurityLevels issuerImage;

    @SerializedName("challengeCompletionInd")
    @Nullable
    public String challengeCompletionIndicator;

    @SerializedName("acsUiType")
    @Nullable
    public String acsUiType;

    @SerializedName("oobAppURL")
    @Nullable
    public String oobAppUrl;

    @SerializedName("transStatus")
    @Nullable
    public String transactionStatus;

    @SerializedName("resendInformationLabel")
    @Nullable
    public String resendInformationLabel;

    @SerializedName("challengeInfoText")
    @Nullable
    public String challengeInfoText;

    /**
     * challengeSelectInfo holds one ChallengeSelectInfo2 per option; it stays null, not empty,
     * when the key is missing.
     */
    @SerializedName("challengeSelectInfo")
    @Nullable
    public List<ChallengeSelectInfo2> challengeSelectInfo;

    @SerializedName("submitAuthenticationLabel")
    @Nullable
    public String submitAuthenticationLabel;

    @SerializedName("psImage")
    @Nullable
    public SecurityLevels psImage;

    @SerializedName("whitelistingInfoText")
    @Nullable
    public String whitelistingInfoText;

    @SerializedName("oobContinueLabel")
    @Nullable
    public String oobContinueLabel;

    @SerializedName("challengeAddInfo")
    @Nullable
    public String challengeAddInfo;

    @SerializedName("")
    @Nullable
    public String extraInfo;

    @SerializedName("expandInfoText")
    @Nullable
    public String expandInfoText;

    @SerializedName("acsHTML")
    @Nullable
    public String acsHtml;

    @SerializedName("whyInfoText")
    @Nullable
    public String whyInfoText;

    /**
     * Read from the JSON key messageExtension, in the singular, into a list of ThreeDsExtension.
     */
    @SerializedName("messageExtension")
    @Nullable
    public List<ThreeDsExtension> messageExtensions;

    @SerializedName("challengeInfoTextIndicator")
    @Nullable
    public String challengeInfoTextIndicator;

    /**
     * The protected no-argument constructor gives Gson an instance to fill; it passes null for all
     * five AcsMessage constructor arguments, and Gson then sets the fields from the JSON.
     */
    protected ChallengeResponseData() {
        super(null, null, null, null, null);
    }
}

/*
 * Gives each part of a single-session row a fixed test tag, so UI tests can find that part by its
 * tag string.
 */
package singlesession

/**
 * Test tags of the parts of a single-session row in [SingleSessionVerticalItem].
 */
sealed class AccessLevelBuilder(val tag: String) {
    /**
     * Every tag is the SingleSession_ prefix followed by the part's name.
     */
    data object RadioButton : AccessLevelBuilder("SingleSession_RadioButton")
    data object TextLabel : AccessLevelBuilder("SingleSession_TextLabel")
    data object Label : AccessLevelBuilder("SingleSession_Label")
    /**
     * SessionMoreInfo also puts this tag on a session's surcharge text.
     */
    data object MoreInfo : AccessLevelBuilder("SingleSession_MoreInfo")
    data object ShowMore : AccessLevelBuilder("SingleSession_ShowMore")
    data object ShowLess : AccessLevelBuilder("SingleSession_ShowLess")
    data object Details : AccessLevelBuilder("SingleSession_Details")
    data object StrikethroughPrice : AccessLevelBuilder("SingleSession_StrikethroughPrice")
    data object Price : AccessLevelBuilder("SingleSession_Price")
    data object SpotsLeft : AccessLevelBuilder("SingleSession_SpotsLeft")
    data object MemberSaleDays : AccessLevelBuilder("SingleSession_MemberSaleDays")
    data object SoldOut : AccessLevelBuilder("SingleSession_SoldOut")
}

/*
 * Holds the initial consent text and optional tap handlers for both links.
 */
package app.context

import android.view.View

data class GDPRTextAndLinks(
    val initialText: String,
    val onTermsClicked: View.OnClickListener?,
    val onPrivacyClicked: View.OnClickListener?
)

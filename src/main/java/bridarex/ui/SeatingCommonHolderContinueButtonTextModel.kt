/*
 * Wraps the text for the seating screen's continue button.
 */
package bridarex.ui

data class SeatingCommonHolderContinueButtonTextModel(val text: String)

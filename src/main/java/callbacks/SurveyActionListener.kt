package callbacks

/** Told how a dialog that asks for a text ended: confirmed with the text typed, or cancelled. */
interface SurveyActionListener {
    fun onConfirm(text: String)

    fun onCancel()
}

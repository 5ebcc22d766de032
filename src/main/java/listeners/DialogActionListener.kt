package listeners

/** Told which of an info dialog's two buttons was pressed, after the dialog has been dismissed. */
interface DialogActionListener {
    fun onPrimaryAction()

    fun onSecondaryAction()
}

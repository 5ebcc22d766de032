package listeners

/** Told when what a screen was asked to show can't be had. */
fun interface OnErrorListener {
    fun onError()
}

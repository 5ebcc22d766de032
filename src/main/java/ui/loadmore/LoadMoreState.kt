package ui.loadmore

/**
 * State used to render the load-more component.
 */
data class LoadMoreState(
    val failedRetryText: String? = "",
    val progressBarColor: Int? = null,
    val failedRetryTextColor: Int? = null,
    val status: LoadMoreStatus = LoadMoreStatus.LOADING
) {
    /**
     * Possible load-more statuses.
     */
    enum class LoadMoreStatus {
        /**
         * The default status, so a fresh LoadMoreState shows the spinner.
         */
        LOADING,
        FAILED,
        NONE
    }
}

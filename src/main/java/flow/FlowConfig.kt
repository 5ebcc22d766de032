package flow

/**
 * The texts of one contacts flow (inviting friends, transferring tickets), as string resources.
 */
interface FlowConfig {
    fun getSubtitleRes(): Int?
    fun getLinkTitleRes(): Int
    fun getContinueButtonRes(): Int
    fun getTicketsTitleRes(): Int
}

/*
 * Callback contract for receiving the identifier of the current user.
 */
package analytics.userid

interface UserIdListener {
    fun setUserId(userId: String)
}

/*
 * Lets this package refer to share.ShareInfo by its short name.
 */
package sharing

typealias ShareInfo = share.ShareInfo

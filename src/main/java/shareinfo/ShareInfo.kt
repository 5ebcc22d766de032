/*
 * Lets this package refer to share.ShareInfo by its short name.
 */
package shareinfo

typealias ShareInfo = share.ShareInfo

/*
 * Lets code in this package use share.ShareInfo under the same name.
 */
package lf

typealias ShareInfo = share.ShareInfo

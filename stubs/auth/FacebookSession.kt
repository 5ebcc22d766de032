// Stand-in for the Facebook SDK's access token under the other name the code calls it by (see FacebookToken).
package auth

typealias FacebookSession = FacebookToken

// Stand-in for the Facebook SDK's access token under the shrunk name ConfigApi calls it by (see auth.FacebookToken).
package zc

typealias ConfigResponse = auth.FacebookToken

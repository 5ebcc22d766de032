/*
 * A contract for supplying a rating badge; the nullable return lets implementations supply none.
 */
package contract

interface RatingProvider {

	fun getBadge(): RatingBadge?

}

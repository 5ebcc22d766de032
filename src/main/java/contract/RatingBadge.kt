/*
 * An empty marker interface that types the badge value returned by RatingProvider.getBadge.
 */
package contract

interface RatingBadge {
}

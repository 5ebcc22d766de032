/*
 * A marker interface for rating kinds, with DefaultRatingKind as a stateless singleton.
 */
package contract

interface RatingKind {

	object DefaultRatingKind : RatingKind

}

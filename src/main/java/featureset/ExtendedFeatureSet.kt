/*
 * Marker subtype of FeatureSet that adds no members of its own.
 */
package featureset

interface ExtendedFeatureSet : FeatureSet {
}

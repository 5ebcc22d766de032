/*
 * Classifier marker for class-like classifiers, as returned by asClassLike.
 */
package app.typesystem

interface ClassLikeMarker : ClassifierMarker

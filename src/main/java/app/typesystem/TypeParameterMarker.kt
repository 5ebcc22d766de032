/*
 * Classifier marker for type parameters, produced by asTypeParameter.
 */
package app.typesystem

interface TypeParameterMarker : ClassifierMarker

/*
 * Classifier marker, itself a TypeMarker; ClassLikeMarker and TypeParameterMarker extend it.
 */
package app.typesystem

interface ClassifierMarker : TypeMarker

/*
 * Constructor marker returned by getSpecialConstructor and read by getSpecialTypeArgument.
 */
package app.typesystem

interface SpecialTypeConstructor : TypeConstructorMarker

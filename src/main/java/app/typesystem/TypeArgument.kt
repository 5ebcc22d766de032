/*
 * Opaque type argument, inspected by getType, isStarProjection and getArgumentVariance.
 */
package app.typesystem

interface TypeArgument

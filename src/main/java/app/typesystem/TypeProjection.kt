/*
 * Opaque projection, queried for variance, upper bounds and recursive bounds.
 */
package app.typesystem

interface TypeProjection

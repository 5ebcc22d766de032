/*
 * Names the full set of type-system operations without adding members.
 */
package app.typesystem

interface TypeSystemContext : TypeSystemOperations

/*
 * Access variant with no stored name or user, holding only its processor.
 */
package app.effects

import app.access.a_2

data class NoAccess(val noAccessProcessor: a_2) : AccessLevel("NoAccess")

/*
 * Declares a singleton subtype of NamedValue with no members of its own.
 */
package network

import app.tags.NamedValue

object SearchApiQualifier : NamedValue()

/*
 * Declares a singleton NamedValue tag with no members of its own.
 */
package network

import app.tags.NamedValue

object NetworkModuleAuthHolder : NamedValue()

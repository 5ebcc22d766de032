package network

import app.tags.NamedValue

/**
 * Declares a singleton NamedValue tag with no members of its own.
 */
object NetworkModuleNoAuthHolder : NamedValue()

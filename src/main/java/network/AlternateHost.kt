/*
 * Declares a singleton NamedValue that NetworkModule uses as a qualifier for one Retrofit binding.
 */
package network

import app.tags.NamedValue

object AlternateHost : NamedValue()

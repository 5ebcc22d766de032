/*
 * Declares one shared object that serves as a GenericMarker over Any.
 */
package app.checkout.defaults

import app.types.GenericMarker

object NoOpResult : GenericMarker<Any>

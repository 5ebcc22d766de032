/*
 * Layer drawer that can be told to invalidate itself.
 */
package modifier

import app.graphics.layer.LayerDrawer

interface InvalidatingNode : LayerDrawer {
    fun invalidate()
}

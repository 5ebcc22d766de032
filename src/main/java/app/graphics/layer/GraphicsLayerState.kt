/*
 * Keeps a snapshot of nine graphics-layer transform values. captureFrom reads them from a layer,
 * and copyFrom clones another snapshot. isSameAs compares two snapshots field by field, so a
 * caller can detect whether a layer's transform changed between captures.
 */
package app.graphics.layer

import androidx.compose.ui.graphics.d_2
import androidx.compose.ui.graphics.g_2

internal class GraphicsLayerState {

    /**
     * isSameAs compares these Floats with ==, so a NaN never matches itself and 0f equals -0f.
     */
    private var translationX = 0f

    private var translationY = 0f

    private var shadowElevation = 0f

    private var rotationX = 0f

    private var rotationY = 0f

    private var scaleX = 1f

    private var scaleY = 1f

    private var cameraDistance = 8f

    /**
     * Unlike the Float fields, the origin is compared through g_2.e instead of ==.
     */
    private var transformOrigin = g_2.b.a()

    /**
     * Copies all values from [other] state into this state instance.
     */
    fun copyFrom(other: GraphicsLayerState) {
        scaleX = other.scaleX
        scaleY = other.scaleY
        translationX = other.translationX
        translationY = other.translationY
        shadowElevation = other.shadowElevation
        rotationX = other.rotationX
        rotationY = other.rotationY
        cameraDistance = other.cameraDistance
        transformOrigin = other.transformOrigin
    }

    /**
     * Captures every graphics layer-related property from [layer] into this state instance.
     */
    fun captureFrom(layer: d_2) {
        // Each field set here must also be set in copyFrom and checked in isSameAs. A field left
        // out of isSameAs would let a change go unnoticed.
        scaleX = layer.I0()
        scaleY = layer.A1()
        translationX = layer.t1()
        translationY = layer.j1()
        shadowElevation = layer.u1()
        rotationX = layer.P()
        rotationY = layer.S()
        cameraDistance = layer.n0()
        transformOrigin = layer.s0()
    }

    /**
     * Indicates if this state matches all the values from the [other] state.
     */
    fun isSameAs(other: GraphicsLayerState): Boolean = scaleX == other.scaleX &&
            scaleY == other.scaleY &&
            translationX == other.translationX &&
            translationY == other.translationY &&
            shadowElevation == other.shadowElevation &&
            rotationX == other.rotationX &&
            rotationY == other.rotationY &&
            cameraDistance == other.cameraDistance &&
            g_2.e(transformOrigin, other.transformOrigin)
}

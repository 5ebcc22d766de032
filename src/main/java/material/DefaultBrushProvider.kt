/*
 * Zero-argument function object that returns BrushDefaults' default brush on every call.
 */
package material

import user.Brush

internal object DefaultBrushProvider : () -> Brush {

    override fun invoke(): Brush {
        return BrushDefaults.defaultBrush()
    }
}

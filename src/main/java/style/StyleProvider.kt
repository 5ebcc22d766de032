package style

import androidx.compose.runtime.Composable

/**
 * Hands a component its style data of type [T], built from the theme during composition; [StyleType]
 * names the variant asked for.
 */
abstract class StyleProvider<T> {

    enum class StyleType { DEFAULT }

    @Composable
    abstract fun getStyle(type: StyleType): T
}

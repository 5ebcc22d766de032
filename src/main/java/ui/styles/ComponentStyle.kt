package ui.styles

import androidx.compose.runtime.Composable

/**
 * A component's look as data of type [T], built from the theme during composition; [Type] names
 * the variant asked for.
 */
abstract class ComponentStyle<T> {

    enum class Type { DEFAULT }

    @Composable
    abstract fun getStyle(type: Type): T
}

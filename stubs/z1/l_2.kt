// Joins the name the code uses to Compose's androidx.compose.ui.modifier.ProvidableModifierLocal (served library).
package z1

typealias l_2<T> = androidx.compose.ui.modifier.ProvidableModifierLocal<T>

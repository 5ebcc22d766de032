/*
 * Holds a navigation icon's click callback and painter as a value type, with equality, hashing and
 * text built from both fields.
 */
package shared_ui.compose.toolbar

import androidx.compose.ui.graphics.painter.Painter

public class NavigationIconConfig(
    public val onNavigationIconClicked: () -> Unit,
    public val icon: Painter
) {
    /**
     * Two configs are equal only if their callbacks and icons are each equal, so separately
     * created lambdas usually make unequal configs.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigationIconConfig) {
            return false
        }
        if (onNavigationIconClicked != other.onNavigationIconClicked) {
            return false
        }
        if (icon != other.icon) {
            return false
        }
        return true
    }

    /**
     * Hashes the same two fields that equals compares, so configs that are equal also hash alike.
     */
    public override fun hashCode(): Int {
        return onNavigationIconClicked.hashCode() * 31 + icon.hashCode()
    }

    public override fun toString(): String {
        return "NavigationIconConfig(onNavigationIconClicked=" + onNavigationIconClicked + ", icon=" + icon + ")"
    }
}

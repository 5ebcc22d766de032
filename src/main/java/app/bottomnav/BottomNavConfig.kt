/*
 * Pairs the bottom navigation entries with the style used to render them.
 */
package app.bottomnav

data class BottomNavConfig(
    val items: List<BottomNavDestination>,
    val bottomNavUIType: BottomNavStyle,
)

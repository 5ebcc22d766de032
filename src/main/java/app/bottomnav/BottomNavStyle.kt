/*
 * Two visual styles a bottom navigation bar can take.
 */
package app.bottomnav

enum class BottomNavStyle() {
    CLASSIC,
    STYLED;
}

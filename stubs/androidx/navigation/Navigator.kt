// Stand-in for androidx.navigation:navigation-common: Navigator.Extras.
package androidx.navigation

abstract class Navigator<D : NavDestination> {
    interface Extras
}

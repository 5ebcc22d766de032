// Stand-in for androidx.navigation:navigation-runtime: NavHostController, the NavController of a NavHost.
package androidx.navigation

open class NavHostController : NavController()

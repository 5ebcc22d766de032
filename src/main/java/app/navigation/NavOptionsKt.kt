/*
 * Runs the block on a fresh NavOptionsBuilder and returns its built NavOptions.
 */
package app.navigation

fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions =
    NavOptionsBuilder().apply(optionsBuilder).build()

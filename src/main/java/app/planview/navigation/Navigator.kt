package app.planview.navigation

/** The photo list's navigator, under the name its Koin module gives it. */
typealias Navigator = app.navigation3.Navigator

/*
 * Defines analytics events as a sealed hierarchy in which each event pairs a fixed key with a
 * name, and fullName joins the two with a dot.
 */
package analytics2

sealed class AnalyticsEvent(open val name: String) {

    /**
     * For example, SplashNavigation(Navigation.Feed) gives "splash.navigation.feed"; the three
     * data objects pass an empty name, so their fullName ends with the dot.
     */
    val fullName inline get() = "$key.$name"

    abstract val key: String

    data object PlanDetailLoadTime : AnalyticsEvent("") {
        override val key: String get() = "planDetail.loadTime"
    }

    data object FeedLoadTime : AnalyticsEvent("") {
        override val key: String get() = "feed.loadTime"
    }

    data object PlanDetailBuyPlanButtonEnableLoadTime : AnalyticsEvent("") {
        override val key: String get() = "planDetail.buyPlanButton.loadEnabledTime"
    }

    class SplashProcess : AnalyticsEvent("SplashProcess") {
        override val key: String get() = "splash.process"
    }

    class SplashNavigation(navigation: Navigation) :
        AnalyticsEvent(navigation.name.lowercase()) {
        override val key: String get() = "splash.navigation"

        enum class Navigation {
            Login, Feed
        }
    }
}

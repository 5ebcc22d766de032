package origin

/** Where a navigation started, as sent under EVENT_SOURCE: analytics.SourceName under the name the stories screen gives it. */
typealias NavigationSource = analytics.SourceName

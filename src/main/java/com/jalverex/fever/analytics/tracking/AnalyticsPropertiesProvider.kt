package com.jalverex.fever.analytics.tracking

/** The tracking properties a screen hands on to the plan page, under the name the bookmarks code gives them. */
typealias AnalyticsPropertiesProvider = app.search3.Parameters

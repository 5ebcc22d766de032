package domain

/** The plan share-info source, under the name this package reads it by. */
typealias LocalShareInfoApi = app.remote.api.PlanShareApi

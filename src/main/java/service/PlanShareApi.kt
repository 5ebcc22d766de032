package service

/** The plan share-info source, under the name this package reads it by. */
typealias PlanShareApi = app.remote.api.PlanShareApi

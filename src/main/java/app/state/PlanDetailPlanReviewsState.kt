package app.state

/** The plan page's reviews section: the state the page's reviews observer takes, under the name it calls it. */
internal typealias PlanDetailPlanReviewsState = ReviewsAction

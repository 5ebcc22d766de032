package trackingapi

/** The type under which the app-wide visibility tracking state is bound (app.di4.CoreModuleKt4). */
interface VisibilityTrackingContract

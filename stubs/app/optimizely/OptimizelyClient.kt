// Joins the name the code uses to the Optimizely Android SDK's OptimizelyClient (stand-in).
package app.optimizely

typealias OptimizelyClient = com.optimizely.ab.android.sdk.OptimizelyClient

// Joins the name the code uses to the Optimizely Android SDK's OptimizelyManager (stand-in).
package app.optimizely

typealias OptimizelyManager = com.optimizely.ab.android.sdk.OptimizelyManager

// Stand-in for the Optimizely Android SDK: the code's shrunk name f_2 for OptimizelyManager.
package mn0

typealias f_2 = com.optimizely.ab.android.sdk.OptimizelyManager

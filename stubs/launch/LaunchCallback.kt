// Stand-in for android-browser-helper's launch callback (its quality enforcer), under the name the code uses:
// told when the page has been handed to the browser.
package launch

open class LaunchCallback {
    var launched: Boolean = false
        private set

    open fun onLaunched() {
        launched = true
    }
}

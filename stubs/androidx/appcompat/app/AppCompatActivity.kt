// Stand-in for androidx.appcompat:appcompat: AppCompatActivity, a FragmentActivity that sets its content view like any
// Activity and shows a Toolbar as its action bar through the platform's Activity.setActionBar.
package androidx.appcompat.app

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

open class AppCompatActivity() : FragmentActivity() {
    private var supportBar: ActionBar? = null
    private var barSource: android.app.ActionBar? = null

    constructor(contentLayoutId: Int) : this() {
        pendingLayout = contentLayoutId
    }

    private var pendingLayout = 0

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (pendingLayout != 0) setContentView(pendingLayout)
    }

    val supportActionBar: ActionBar?
        get() {
            val platform = actionBar ?: return null
            if (platform !== barSource) {
                barSource = platform
                supportBar = ActionBar.Platform(platform)
            }
            return supportBar
        }

    fun setSupportActionBar(toolbar: Toolbar?) {
        setActionBar(toolbar)
    }

    /**
     * Always goes back and returns true, unlike the library, which navigates to the parent
     * activity declared for it and returns false when there is none.
     */
    open fun onSupportNavigateUp(): Boolean {
        @Suppress("DEPRECATION")
        onBackPressed()
        return true
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        if (super.onMenuItemSelected(featureId, item)) return true
        return item.itemId == android.R.id.home && supportActionBar != null && onSupportNavigateUp()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        supportActionBar?.title = title
    }

    open fun supportInvalidateOptionsMenu() = invalidateOptionsMenu()
}

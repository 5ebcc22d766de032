// Stand-in for androidx.fragment:fragment: FragmentActivity, a ComponentActivity whose supportFragmentManager moves its
// fragments along with the activity's own lifecycle, restores them when the activity is recreated, and gets the back
// press while it has a back stack.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

open class FragmentActivity : ComponentActivity() {
    private val fragments = FragmentManager(null).also { it.activityHost = this }
    private val fragmentRequests = HashMap<Int, String>()
    private var nextFragmentRequest = 1

    val supportFragmentManager: FragmentManager
        get() = fragments

    private val backStackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            fragments.popBackStackImmediate()
        }
    }

    init {
        onBackPressedDispatcher.addCallback(this, backStackCallback)
        fragments.addOnBackStackChangedListener { backStackCallback.isEnabled = fragments.backStackEntryCount > 0 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragments.restoreAllState(this, savedInstanceState)
        fragments.dispatchStateChange(Fragment.CREATED)
    }

    // A <fragment> tag of the activity's layout: its fragment is added to supportFragmentManager and makes its view at once.
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Only <fragment> tags are routed to the fragment manager here. The library's activity
        // also builds a FragmentContainerView through its fragment manager, adding the fragment
        // its android:name gives. This stub leaves such views to normal inflation.
        if (name != "fragment") return super.onCreateView(parent, name, context, attrs)
        return fragments.inflateLayoutFragment(context, attrs)
    }

    override fun onStart() {
        fragments.noteStateNotSaved()
        super.onStart()
        fragments.dispatchStateChange(Fragment.VIEW_CREATED)
        fragments.dispatchStateChange(Fragment.STARTED)
    }

    override fun onResume() {
        fragments.noteStateNotSaved()
        super.onResume()
        fragments.execPendingActions()
    }

    override fun onPostResume() {
        super.onPostResume()
        fragments.dispatchStateChange(Fragment.RESUMED)
    }

    override fun onPause() {
        super.onPause()
        fragments.dispatchStateChange(Fragment.STARTED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragments.saveAllState(outState)
    }

    override fun onStop() {
        super.onStop()
        fragments.dispatchStateChange(Fragment.VIEW_CREATED)
    }

    override fun onDestroy() {
        super.onDestroy()
        fragments.dispatchDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val shown = super.onCreateOptionsMenu(menu)
        fragments.dispatchCreateOptionsMenu(menu, menuInflater)
        return shown || fragments.fragments.isNotEmpty()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        super.onOptionsItemSelected(item) || fragments.dispatchOptionsItemSelected(item)

    open fun onAttachFragment(fragment: Fragment) {}

    fun startActivityFromFragment(fragment: Fragment, intent: Intent, requestCode: Int) {
        if (requestCode == -1) {
            startActivity(intent)
            return
        }
        val index = nextFragmentRequest++
        fragmentRequests[index] = fragment.who
        @Suppress("DEPRECATION")
        startActivityForResult(intent, (index shl 16) + (requestCode and 0xffff))
    }

    internal fun requestPermissionsFromFragment(fragment: Fragment, permissions: Array<String>, requestCode: Int) {
        val index = nextFragmentRequest++
        fragmentRequests[index] = fragment.who
        requestPermissions(permissions, (index shl 16) + (requestCode and 0xffff))
    }

    @Deprecated("Use registerForActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val who = fragmentRequests.remove(requestCode shr 16)
        val fragment = who?.let { fragments.findActiveFragment(it) }
        if (fragment != null) {
            fragment.dispatchActivityResult(requestCode and 0xffff, resultCode, data)
        } else {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Use registerForActivityResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val who = fragmentRequests.remove(requestCode shr 16)
        val fragment = who?.let { fragments.findActiveFragment(it) }
        if (fragment != null) {
            @Suppress("UNCHECKED_CAST")
            fragment.dispatchPermissionsResult(requestCode and 0xffff, permissions as Array<String>, grantResults)
        } else {
            @Suppress("DEPRECATION")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}

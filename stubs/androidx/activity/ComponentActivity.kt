// Stand-in for androidx.activity:activity: ComponentActivity, an Activity that is a LifecycleOwner, a ViewModelStoreOwner,
// a back-press dispatcher owner and an activity-result caller. Its lifecycle follows the activity's own callbacks as
// the real one does (created/started/resumed after the call, paused/stopped/destroyed before it).
package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import java.util.concurrent.atomic.AtomicInteger

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory,
    OnBackPressedDispatcherOwner, ActivityResultCaller {

    private val lifecycleRegistry = LifecycleRegistry(this)
    private var store: ViewModelStore? = null
    private val nextLocalRequestCode = AtomicInteger()

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override val viewModelStore: ViewModelStore
        get() {
            val current = store
            if (current != null) return current
            @Suppress("DEPRECATION")
            val retained = (lastNonConfigurationInstance as? NonConfigurationInstances)?.viewModelStore
            return (retained ?: ViewModelStore()).also { store = it }
        }

    /**
     * This stub uses a plain NewInstanceFactory, so view models that need a SavedStateHandle or
     * the application fail here. The library's default is a SavedStateViewModelFactory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.NewInstanceFactory.instance

    /**
     * Only the intent's extras are put in. The library also adds the application, the saved-state
     * registry owner and the view-model store owner.
     */
    override val defaultViewModelCreationExtras: androidx.lifecycle.viewmodel.CreationExtras
        get() = androidx.lifecycle.viewmodel.MutableCreationExtras().also { extras ->
            intent?.extras?.let { extras[androidx.lifecycle.DEFAULT_ARGS_KEY] = it }
        }

    @Suppress("DEPRECATION")
    override val onBackPressedDispatcher: OnBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    val activityResultRegistry: ActivityResultRegistry = object : ActivityResultRegistry() {
        // Every intent that is not a permission request is started with startActivityForResult.
        // The library also starts intent-sender requests with startIntentSenderForResult.
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
            val intent = contract.createIntent(this@ComponentActivity, input)
            if (intent.action == ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS) {
                val permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS) ?: emptyArray()
                requestPermissions(permissions, requestCode)
            } else {
                startActivityForResult(intent, requestCode, options?.toBundle())
            }
        }

        override fun currentContext(): Context = this@ComponentActivity
    }

    private class NonConfigurationInstances(val custom: Any?, val viewModelStore: ViewModelStore?)

    init {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) = handle(Lifecycle.Event.ON_CREATE)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPostStarted(activity: Activity) = handle(Lifecycle.Event.ON_START)
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPostResumed(activity: Activity) = handle(Lifecycle.Event.ON_RESUME)
            override fun onActivityPrePaused(activity: Activity) = handle(Lifecycle.Event.ON_PAUSE)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityPreStopped(activity: Activity) = handle(Lifecycle.Event.ON_STOP)
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityPreDestroyed(activity: Activity) = handle(Lifecycle.Event.ON_DESTROY)
            override fun onActivityDestroyed(activity: Activity) {
                if (!isChangingConfigurations) store?.clear()
            }
        })
    }

    private fun handle(event: Lifecycle.Event) {
        lifecycleRegistry.handleLifecycleEvent(event)
    }

    @Suppress("DEPRECATION")
    final override fun onRetainNonConfigurationInstance(): Any? {
        val custom = onRetainCustomNonConfigurationInstance()
        val viewModelStore = store ?: (lastNonConfigurationInstance as? NonConfigurationInstances)?.viewModelStore
        if (viewModelStore == null && custom == null) return null
        return NonConfigurationInstances(custom, viewModelStore)
    }

    open fun onRetainCustomNonConfigurationInstance(): Any? = null

    /**
     * Only the lifecycle and view-model store owners are set here. The library also sets the
     * saved-state registry owner and the back-press dispatcher owner on the decor view.
     */
    private fun initViewTreeOwners() {
        val decorView = window.decorView
        decorView.setViewTreeLifecycleOwner(this)
        decorView.setViewTreeViewModelStoreOwner(this)
    }

    override fun setContentView(layoutResID: Int) {
        initViewTreeOwners()
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View?) {
        initViewTreeOwners()
        super.setContentView(view)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        initViewTreeOwners()
        super.setContentView(view, params)
    }

    override fun addContentView(view: View?, params: ViewGroup.LayoutParams?) {
        initViewTreeOwners()
        super.addContentView(view, params)
    }

    @Deprecated("Use onBackPressedDispatcher")
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    @Deprecated("Use registerForActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Use registerForActivityResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val data = Intent()
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        if (!activityResultRegistry.dispatchResult(requestCode, RESULT_OK, data)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The launcher is registered without the lifecycle. It therefore neither throws when called
     * after the activity has started nor holds results until the activity starts, as the library
     * does.
     */
    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> =
        activityResultRegistry.register("activity_rq#" + nextLocalRequestCode.getAndIncrement(), contract, callback)
}

// Stand-in for androidx.fragment:fragment: Fragment, a piece of an activity's screen with its own view, lifecycle,
// ViewModelStore and child FragmentManager. Its FragmentManager moves it through its states (see FragmentManager).
package androidx.fragment.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import java.util.UUID

/**
 * Unlike the library's Fragment, this one is not a SavedStateRegistryOwner. Its view tree gets
 * only lifecycle and ViewModelStore owners, and SavedStateHandle-based ViewModels have no registry
 * to use.
 */
open class Fragment() : LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory, ActivityResultCaller,
    android.content.ComponentCallbacks {
    private var contentLayoutId = 0

    constructor(contentLayoutId: Int) : this() {
        this.contentLayoutId = contentLayoutId
    }

    internal var state = INITIALIZING
    internal val who: String = UUID.randomUUID().toString()
    internal var manager: FragmentManager? = null
    internal var host: FragmentActivity? = null
    internal var containerId = 0
    internal var inLayout = false
    internal var added = false
    internal var removing = false
    internal var inBackStack = 0
    internal var savedState: Bundle? = null
    internal var viewLifecycleRegistry: ViewLifecycle? = null
    internal var performedCreateView = false
    private var calledSuper = false
    private var store: ViewModelStore? = null
    private var childManager: FragmentManager? = null
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val viewLifecycleOwnerData = MutableLiveData<LifecycleOwner?>()

    var arguments: Bundle? = null
        set(value) {
            check(manager == null || !isStateSaved) { "Fragment already added and state has been saved" }
            field = value
        }

    var tag: String? = null
        internal set

    var id: Int = 0
        internal set

    var view: View? = null
        internal set

    internal var containerView: ViewGroup? = null

    var isHidden: Boolean = false
        internal set

    var isDetached: Boolean = false
        internal set

    var retainInstance: Boolean = false

    private var visibleHint = true

    /** Whether this fragment's page is the one the user sees; a FragmentPagerAdapter sets it. */
    val userVisibleHint: Boolean
        get() = visibleHint

    open fun setUserVisibleHint(isVisibleToUser: Boolean) {
        visibleHint = isVisibleToUser
    }

    var enterTransition: Any? = null
    var exitTransition: Any? = null
    var returnTransition: Any? = null
    var reenterTransition: Any? = null

    private var hasMenu = false
    private var targetFragmentRef: Fragment? = null
    private var targetRequest = 0

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /** The lifecycle of the fragment's view: from onCreateView until onDestroyView. */
    val viewLifecycleOwner: LifecycleOwner
        get() = viewLifecycleRegistry
            ?: throw IllegalStateException("Can't access the Fragment View's LifecycleOwner for $this when getView() is null i.e., before onCreateView() or after onDestroyView()")

    val viewLifecycleOwnerLiveData: LiveData<LifecycleOwner?>
        get() = viewLifecycleOwnerData

    override val viewModelStore: ViewModelStore
        get() {
            checkNotNull(manager) { "Can't access ViewModels from detached fragment" }
            return store ?: ViewModelStore().also { store = it }
        }

    /**
     * This stub gives a NewInstanceFactory, and its creation extras carry only the arguments. The
     * library gives a SavedStateViewModelFactory and also puts the application and the owners in
     * the extras. So AndroidViewModel subclasses and constructors taking a SavedStateHandle cannot
     * be made through this default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.NewInstanceFactory.instance

    override val defaultViewModelCreationExtras: androidx.lifecycle.viewmodel.CreationExtras
        get() = androidx.lifecycle.viewmodel.MutableCreationExtras().also { extras ->
            arguments?.let { extras[androidx.lifecycle.DEFAULT_ARGS_KEY] = it }
        }

    val activity: FragmentActivity?
        get() = host

    val context: Context?
        get() = host

    val isAdded: Boolean
        get() = host != null && added

    val isRemoving: Boolean
        get() = removing

    val isResumed: Boolean
        get() = state >= RESUMED

    val isVisible: Boolean
        get() = isAdded && !isHidden && view != null && view!!.windowToken != null && view!!.visibility == View.VISIBLE

    /**
     * Always false here, whereas the library returns true for a fragment inflated from a
     * <fragment> tag in a layout.
     */
    val isInLayout: Boolean
        get() = false

    val isStateSaved: Boolean
        get() = manager?.isStateSaved ?: false

    /** The FragmentManager this fragment is in. */
    @Deprecated("Use parentFragmentManager")
    val fragmentManager: FragmentManager?
        get() = manager

    val parentFragmentManager: FragmentManager
        get() = manager ?: throw IllegalStateException("Fragment $this not associated with a fragment manager.")

    val childFragmentManager: FragmentManager
        get() = childManager ?: FragmentManager(this).also { childManager = it }

    internal fun childFragmentManagerOrNull(): FragmentManager? = childManager

    val parentFragment: Fragment?
        get() = manager?.parent

    val resources: Resources
        get() = requireContext().resources

    /**
     * Each read calls onGetLayoutInflater again, so every access builds a new inflater. The
     * library caches the inflater it gets and returns that same one afterwards.
     */
    val layoutInflater: LayoutInflater
        get() = onGetLayoutInflater(savedState)

    @Suppress("DEPRECATION")
    val targetFragment: Fragment?
        get() = targetFragmentRef

    val targetRequestCode: Int
        get() = targetRequest

    fun requireActivity(): FragmentActivity = host ?: throw IllegalStateException("Fragment $this not attached to an activity.")

    fun requireContext(): Context = context ?: throw IllegalStateException("Fragment $this not attached to a context.")

    fun requireArguments(): Bundle = arguments ?: throw IllegalStateException("Fragment $this does not have any arguments.")

    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    fun requireParentFragment(): Fragment =
        parentFragment ?: throw IllegalStateException("Fragment $this is not a child Fragment, it is directly attached to ${context ?: "a host"}")

    fun requireFragmentManager(): FragmentManager = parentFragmentManager

    fun getString(resId: Int): String = resources.getString(resId)

    fun getString(resId: Int, vararg formatArgs: Any?): String = resources.getString(resId, *formatArgs)

    fun getText(resId: Int): CharSequence = resources.getText(resId)

    // As the library does, the <fragment> tags and named FragmentContainerViews of this fragment's layout go to its child
    // manager.
    open fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        LayoutInflater.from(requireContext()).cloneInContext(requireContext()).also { inflater ->
            if (inflater.factory2 == null) inflater.factory2 = object : LayoutInflater.Factory2 {
                override fun onCreateView(parent: View?, name: String, context: Context, attrs: android.util.AttributeSet): View? =
                    if (name == "fragment" || name == FragmentContainerView::class.java.name &&
                        attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name") != null
                    ) childFragmentManager.inflateLayoutFragment(context, attrs) else null
                override fun onCreateView(name: String, context: Context, attrs: android.util.AttributeSet): View? = onCreateView(null, name, context, attrs)
            }
        }

    fun setHasOptionsMenu(hasMenu: Boolean) {
        this.hasMenu = hasMenu
        host?.invalidateOptionsMenu()
    }

    /**
     * Nothing is checked here. The library throws IllegalArgumentException when the target belongs
     * to another FragmentManager or when setting it would make a target cycle.
     */
    fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        targetFragmentRef = fragment
        targetRequest = requestCode
    }

    fun startActivity(intent: Intent) = requireActivity().startActivity(intent)

    fun startActivity(intent: Intent, options: Bundle?) = requireActivity().startActivity(intent, options)

    @Deprecated("Use registerForActivityResult")
    fun startActivityForResult(intent: Intent, requestCode: Int) {
        requireActivity().startActivityFromFragment(this, intent, requestCode)
    }

    @Deprecated("Use registerForActivityResult")
    fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        requireActivity().requestPermissionsFromFragment(this, permissions, requestCode)
    }

    fun shouldShowRequestPermissionRationale(permission: String): Boolean =
        host?.shouldShowRequestPermissionRationale(permission) ?: false

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> {
        // As in the library, the launcher may be made before the fragment is attached; it registers with the
        // activity's registry once the fragment is created.
        var registered: ActivityResultLauncher<I>? = null
        val key = "fragment_${who}_rq#${nextRequest++}"
        // This registers without a lifecycle owner, so results reach the callback even while the
        // fragment is stopped, and the registration is not dropped when the fragment is destroyed.
        // The library registers with the fragment as owner, which holds results until the fragment
        // is started and unregisters on destroy.
        val register = { registered = requireActivity().activityResultRegistry.register(key, contract, callback) }
        // Here a fragment at CREATED or later registers at once. The library throws
        // IllegalStateException once the fragment has moved past CREATED, for example when this is
        // called from onViewCreated.
        if (state >= CREATED) register() else pendingRegistrations += register
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I, options: ActivityOptionsCompat?) {
                checkNotNull(registered) { "Fragment $this is attempting to registerForActivityResult after being created." }.launch(input, options)
            }

            override fun unregister() {
                registered?.unregister()
            }

            override val contract: ActivityResultContract<I, *> = contract
        }
    }

    private var nextRequest = 0
    private val pendingRegistrations = mutableListOf<() -> Unit>()

    // Callbacks, overridden by the fragments.

    open fun onAttach(context: Context) {
        calledSuper = true
        @Suppress("DEPRECATION")
        (context as? Activity)?.let { onAttach(it) }
    }

    @Deprecated("Use onAttach(Context)")
    open fun onAttach(activity: Activity) {
        calledSuper = true
    }

    open fun onAttachFragment(childFragment: Fragment) {}

    open fun onCreate(savedInstanceState: Bundle?) {
        calledSuper = true
    }

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (contentLayoutId != 0) inflater.inflate(contentLayoutId, container, false) else null

    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    @Deprecated("Use onViewCreated and onCreate")
    open fun onActivityCreated(savedInstanceState: Bundle?) {
        calledSuper = true
    }

    open fun onViewStateRestored(savedInstanceState: Bundle?) {
        calledSuper = true
    }

    open fun onStart() {
        calledSuper = true
    }

    open fun onResume() {
        calledSuper = true
    }

    open fun onSaveInstanceState(outState: Bundle) {}

    open fun onPause() {
        calledSuper = true
    }

    open fun onStop() {
        calledSuper = true
    }

    open fun onDestroyView() {
        calledSuper = true
    }

    open fun onDestroy() {
        calledSuper = true
    }

    open fun onDetach() {
        calledSuper = true
    }

    open fun onHiddenChanged(hidden: Boolean) {}

    override fun onLowMemory() {}

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {}

    @Deprecated("Use registerForActivityResult")
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    @Deprecated("Use registerForActivityResult")
    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    @Deprecated("Use MenuProvider")
    open fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    @Deprecated("Use MenuProvider")
    open fun onPrepareOptionsMenu(menu: Menu) {}

    @Deprecated("Use MenuProvider")
    open fun onOptionsItemSelected(item: MenuItem): Boolean = false

    open fun onContextItemSelected(item: MenuItem): Boolean = false

    // The steps the FragmentManager drives.

    internal fun performAttach(activity: FragmentActivity) {
        host = activity
        calledSuper = false
        onAttach(activity as Context)
        check(calledSuper) { "Fragment $this did not call through to super.onAttach()" }
        manager?.parent?.onAttachFragment(this) ?: activity.onAttachFragment(this)
    }

    internal fun performCreate(savedInstanceState: Bundle?) {
        pendingRegistrations.forEach { it() }
        pendingRegistrations.clear()
        calledSuper = false
        onCreate(savedInstanceState)
        check(calledSuper) { "Fragment $this did not call through to super.onCreate()" }
        state = CREATED
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        childManager?.dispatchStateChange(CREATED)
    }

    internal fun performCreateView(container: ViewGroup?) {
        val owner = ViewLifecycle()
        viewLifecycleRegistry = owner
        val inflater = layoutInflater
        val created = onCreateView(inflater, container, savedState)
        performedCreateView = true
        if (created != null) {
            view = created
            containerView = container
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            created.setViewTreeLifecycleOwner(owner)
            created.setViewTreeViewModelStoreOwner(this)
            if (isHidden) created.visibility = View.GONE
            container?.addView(created)
            afterViewCreated(created)
            onViewCreated(created, savedState)
            viewLifecycleOwnerData.value = owner
        } else {
            viewLifecycleRegistry = null
        }
        state = VIEW_CREATED
        // The library throws SuperNotCalledException when onActivityCreated or onViewStateRestored
        // skips its super call, but neither is checked here.
        calledSuper = false
        @Suppress("DEPRECATION")
        onActivityCreated(savedState)
        onViewStateRestored(savedState)
        childManager?.dispatchStateChange(VIEW_CREATED)
    }

    /** Where a DialogFragment puts the view into its dialog: before onViewCreated, as the library does. */
    internal open fun afterViewCreated(view: View) {}

    internal fun performStart() {
        childManager?.execPendingActions()
        calledSuper = false
        onStart()
        check(calledSuper) { "Fragment $this did not call through to super.onStart()" }
        state = STARTED
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        viewLifecycleRegistry?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_START)
        childManager?.dispatchStateChange(STARTED)
    }

    internal fun performResume() {
        calledSuper = false
        onResume()
        check(calledSuper) { "Fragment $this did not call through to super.onResume()" }
        state = RESUMED
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        viewLifecycleRegistry?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        childManager?.dispatchStateChange(RESUMED)
    }

    /**
     * From here through performDetach, no super call is checked. The library throws
     * SuperNotCalledException when onPause, onStop, onDestroyView, onDestroy or onDetach skips
     * super.
     */
    internal fun performPause() {
        childManager?.dispatchStateChange(STARTED)
        viewLifecycleRegistry?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        state = STARTED
        onPause()
    }

    internal fun performStop() {
        childManager?.dispatchStateChange(VIEW_CREATED)
        viewLifecycleRegistry?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        state = VIEW_CREATED
        onStop()
    }

    internal fun performDestroyView() {
        childManager?.dispatchStateChange(CREATED)
        viewLifecycleRegistry?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        state = CREATED
        onDestroyView()
        view?.let { containerView?.removeView(it) }
        view = null
        containerView = null
        viewLifecycleRegistry = null
        performedCreateView = false
        viewLifecycleOwnerData.value = null
    }

    internal fun performDestroy(clearViewModels: Boolean) {
        childManager?.dispatchStateChange(INITIALIZING)
        childManager?.dispatchDestroy()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        state = ATTACHED
        onDestroy()
        if (clearViewModels) {
            store?.clear()
            store = null
        }
    }

    internal fun performDetach() {
        state = INITIALIZING
        onDetach()
        host = null
    }

    internal fun performSaveInstanceState(outState: Bundle) {
        onSaveInstanceState(outState)
    }

    internal fun performCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        @Suppress("DEPRECATION")
        if (hasMenu && !isHidden) onCreateOptionsMenu(menu, inflater)
        childManager?.dispatchCreateOptionsMenu(menu, inflater)
    }

    internal fun performOptionsItemSelected(item: MenuItem): Boolean {
        @Suppress("DEPRECATION")
        if (hasMenu && !isHidden && onOptionsItemSelected(item)) return true
        return childManager?.dispatchOptionsItemSelected(item) ?: false
    }

    internal fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        onActivityResult(requestCode, resultCode, data)
    }

    internal fun dispatchPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    internal inner class ViewLifecycle : LifecycleOwner {
        val registry = LifecycleRegistry(this)

        override val lifecycle: Lifecycle
            get() = registry
    }

    override fun toString(): String = buildString {
        append(this@Fragment.javaClass.simpleName).append("{").append(Integer.toHexString(System.identityHashCode(this@Fragment))).append("}")
        append(" (").append(who).append(")")
        if (id != 0) append(" id=0x").append(Integer.toHexString(id))
        tag?.let { append(" tag=").append(it) }
    }

    final override fun equals(other: Any?): Boolean = super.equals(other)

    final override fun hashCode(): Int = super.hashCode()

    companion object {
        internal const val INITIALIZING = 0
        internal const val ATTACHED = 1
        internal const val CREATED = 2
        internal const val VIEW_CREATED = 3
        internal const val STARTED = 4
        internal const val RESUMED = 5

        @JvmStatic
        @Deprecated("Create the fragment directly")
        fun instantiate(context: Context, fname: String, args: Bundle? = null): Fragment {
            // A missing class, a class without a public no-argument constructor, or a class that
            // is not a Fragment throws the raw reflection or cast exception here. The library
            // wraps such failures in Fragment.InstantiationException.
            val fragment = context.classLoader.loadClass(fname).getDeclaredConstructor().newInstance() as Fragment
            if (args != null) {
                args.classLoader = fragment.javaClass.classLoader
                fragment.arguments = args
            }
            return fragment
        }
    }
}

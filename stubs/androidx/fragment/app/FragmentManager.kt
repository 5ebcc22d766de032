// Stand-in for androidx.fragment:fragment: FragmentManager. It runs transactions (adding fragments' views to their
// containers and taking them out), keeps the back stack, moves each fragment to the state of its host (the activity,
// or the parent fragment for a child manager), and passes fragment results to listeners that are started.
package androidx.fragment.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class FragmentManager internal constructor(internal val parent: Fragment?) {
    internal var activityHost: FragmentActivity? = null
    private val added = ArrayList<Fragment>()
    private val active = LinkedHashMap<String, Fragment>()
    private val pendingActions = ArrayList<Pair<FragmentTransaction, Boolean>>()
    private val backStack = ArrayList<FragmentTransaction>()
    private val backStackListeners = ArrayList<OnBackStackChangedListener>()
    private val results = HashMap<String, Bundle>()
    private val resultListeners = HashMap<String, Pair<Lifecycle, LifecycleEventObserver>>()
    private val handler = Handler(Looper.getMainLooper())
    private var executing = false
    private var execScheduled = false
    private var nextBackStackIndex = 0
    internal var curState = parent?.state ?: Fragment.INITIALIZING

    var isStateSaved: Boolean = false
        internal set

    var isDestroyed: Boolean = false
        private set

    /** The fragments added to this manager, in the order they were added. */
    val fragments: List<Fragment>
        get() = ArrayList(added)

    val backStackEntryCount: Int
        get() = backStack.size

    /**
     * Always null in this stub, even after a transaction sets a primary navigation fragment; the
     * library returns the fragment that the last committed transaction set as primary.
     */
    val primaryNavigationFragment: Fragment?
        get() = null

    private val host: FragmentActivity?
        get() = activityHost ?: parent?.host

    interface BackStackEntry {
        val id: Int
        val name: String?
    }

    fun interface OnBackStackChangedListener {
        fun onBackStackChanged()
    }

    fun beginTransaction(): FragmentTransaction = FragmentTransaction(this)

    // The names under which some of the code calls beginTransaction (obfuscated builds of the library).
    fun o(): FragmentTransaction = beginTransaction()

    fun q(): FragmentTransaction = beginTransaction()

    fun i0(tag: String?): Fragment? = findFragmentByTag(tag)

    fun h0(id: Int): Fragment? = findFragmentById(id)

    fun findFragmentById(id: Int): Fragment? =
        added.lastOrNull { it.id == id } ?: active.values.lastOrNull { it.id == id }

    fun findFragmentByTag(tag: String?): Fragment? {
        if (tag == null) return null
        return added.lastOrNull { it.tag == tag } ?: active.values.lastOrNull { it.tag == tag }
    }

    fun getBackStackEntryAt(index: Int): BackStackEntry {
        val record = backStack[index]
        return object : BackStackEntry {
            override val id: Int = record.index
            override val name: String? = record.name
        }
    }

    fun addOnBackStackChangedListener(listener: OnBackStackChangedListener) {
        backStackListeners += listener
    }

    fun removeOnBackStackChangedListener(listener: OnBackStackChangedListener) {
        backStackListeners -= listener
    }

    fun executePendingTransactions(): Boolean = execPendingActions()

    fun popBackStack() = enqueuePop { popBackStackState(null, -1, 0) }

    fun popBackStack(name: String?, flags: Int) = enqueuePop { popBackStackState(name, -1, flags) }

    /**
     * A negative id makes this stub pop the top entry, unlike the library, which throws
     * IllegalArgumentException for an id below zero.
     */
    fun popBackStack(id: Int, flags: Int) = enqueuePop { popBackStackState(null, id, flags) }

    fun popBackStackImmediate(): Boolean = popImmediate { popBackStackState(null, -1, 0) }

    fun popBackStackImmediate(name: String?, flags: Int): Boolean = popImmediate { popBackStackState(name, -1, flags) }

    /**
     * As with popBackStack(id, flags), a negative id pops the top entry here, where the library
     * throws IllegalArgumentException.
     */
    fun popBackStackImmediate(id: Int, flags: Int): Boolean = popImmediate { popBackStackState(null, id, flags) }

    fun setFragmentResult(requestKey: String, result: Bundle) {
        val listener = resultListeners[requestKey]
        if (listener != null && listener.first.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            deliverResult(listener.second, requestKey, result)
        } else {
            results[requestKey] = result
        }
    }

    fun clearFragmentResult(requestKey: String) {
        results.remove(requestKey)
    }

    fun setFragmentResultListener(requestKey: String, lifecycleOwner: LifecycleOwner, listener: FragmentResultListener) {
        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val observer = object : LifecycleEventObserver, FragmentResultListener by listener {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    results.remove(requestKey)?.let { listener.onFragmentResult(requestKey, it) }
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                    if (resultListeners[requestKey]?.second === this) resultListeners.remove(requestKey)
                }
            }
        }
        resultListeners.put(requestKey, lifecycle to observer)?.let { (oldLifecycle, oldObserver) -> oldLifecycle.removeObserver(oldObserver) }
        lifecycle.addObserver(observer)
    }

    fun clearFragmentResultListener(requestKey: String) {
        resultListeners.remove(requestKey)?.let { (lifecycle, observer) -> lifecycle.removeObserver(observer) }
    }

    private fun deliverResult(observer: LifecycleEventObserver, requestKey: String, result: Bundle) {
        (observer as FragmentResultListener).onFragmentResult(requestKey, result)
    }

    // Transactions.

    internal fun allocBackStackIndex(): Int = nextBackStackIndex++

    internal fun enqueueAction(transaction: FragmentTransaction, allowStateLoss: Boolean) {
        // This stub makes only the saved-state check and queues the transaction even after
        // dispatchDestroy or with no host. In that case the library throws IllegalStateException,
        // or drops the transaction silently when state loss is allowed.
        if (!allowStateLoss) checkStateLoss()
        pendingActions += transaction to allowStateLoss
        scheduleCommit()
    }

    private fun checkStateLoss() {
        check(!isStateSaved) { "Can not perform this action after onSaveInstanceState" }
    }

    private fun scheduleCommit() {
        if (execScheduled) return
        execScheduled = true
        handler.post {
            execScheduled = false
            execPendingActions()
        }
    }

    internal fun execSingleAction(transaction: FragmentTransaction, allowStateLoss: Boolean) {
        if (!allowStateLoss) checkStateLoss()
        check(!executing) { "FragmentManager is already executing transactions" }
        executing = true
        try {
            executeOps(transaction)
        } finally {
            executing = false
        }
        moveAll()
        transaction.runCommitRunnables()
    }

    internal fun execPendingActions(): Boolean {
        // A call made while transactions are running just returns false here. The library throws
        // IllegalStateException ("FragmentManager is already executing transactions") in that
        // case, and also throws when called off the host's main thread.
        if (executing) return false
        var didSomething = false
        while (pendingActions.isNotEmpty()) {
            val batch = ArrayList(pendingActions)
            pendingActions.clear()
            executing = true
            try {
                for ((transaction, _) in batch) {
                    executeOps(transaction)
                    if (transaction.addToBackStack) {
                        backStack += transaction
                        transaction.ops.forEach { it.fragment.inBackStack++ }
                    }
                }
            } finally {
                executing = false
            }
            moveAll()
            batch.forEach { it.first.runCommitRunnables() }
            if (batch.any { it.first.addToBackStack }) reportBackStackChanged()
            didSomething = true
        }
        return didSomething
    }

    private fun executeOps(transaction: FragmentTransaction) {
        val ops = transaction.ops
        var i = 0
        while (i < ops.size) {
            val op = ops[i]
            val f = op.fragment
            when (op.cmd) {
                FragmentTransaction.OP_ADD -> addFragment(f)
                FragmentTransaction.OP_REPLACE -> {
                    // A replace is run as the removal of every fragment in that container, then an add; the removals
                    // are kept in the transaction so that popping it puts them back.
                    var alreadyAdded = false
                    for (old in added.filter { it.containerId == f.containerId }.asReversed()) {
                        if (old === f) {
                            alreadyAdded = true
                        } else {
                            ops.add(i, FragmentTransaction.Op(FragmentTransaction.OP_REMOVE, old, fromExpandedReplace = true))
                            i++
                            removeFragment(old, transaction.addToBackStack)
                        }
                    }
                    ops[i] = FragmentTransaction.Op(FragmentTransaction.OP_ADD, f, fromExpandedReplace = true)
                    if (!alreadyAdded) addFragment(f)
                }
                FragmentTransaction.OP_REMOVE -> removeFragment(f, transaction.addToBackStack)
                FragmentTransaction.OP_HIDE -> setHidden(f, true)
                FragmentTransaction.OP_SHOW -> setHidden(f, false)
                FragmentTransaction.OP_DETACH -> detachFragment(f)
                FragmentTransaction.OP_ATTACH -> attachFragment(f)
            }
            i++
        }
    }

    private fun reverseOps(transaction: FragmentTransaction) {
        for (op in transaction.ops.asReversed()) {
            val f = op.fragment
            f.inBackStack--
            when (op.cmd) {
                FragmentTransaction.OP_ADD -> removeFragment(f, false)
                FragmentTransaction.OP_REMOVE -> addFragment(f)
                FragmentTransaction.OP_HIDE -> setHidden(f, false)
                FragmentTransaction.OP_SHOW -> setHidden(f, true)
                FragmentTransaction.OP_DETACH -> attachFragment(f)
                FragmentTransaction.OP_ATTACH -> detachFragment(f)
            }
        }
    }

    private fun addFragment(f: Fragment) {
        check(f.manager == null || f.manager === this) { "Fragment $f is already in another FragmentManager" }
        f.manager = this
        active[f.who] = f
        if (!f.isDetached) {
            check(f !in added) { "Fragment already added: $f" }
            added += f
            f.added = true
            f.removing = false
        }
    }

    private fun removeFragment(f: Fragment, toBackStack: Boolean) {
        val inactive = f.inBackStack <= 0 && !toBackStack
        if (!f.isDetached || inactive) {
            added.remove(f)
            f.added = false
            f.removing = true
        }
    }

    private fun setHidden(f: Fragment, hidden: Boolean) {
        if (f.isHidden == hidden) return
        f.isHidden = hidden
        f.view?.visibility = if (hidden) View.GONE else View.VISIBLE
        f.onHiddenChanged(hidden)
    }

    private fun detachFragment(f: Fragment) {
        if (f.isDetached) return
        f.isDetached = true
        if (f.added) {
            added.remove(f)
            f.added = false
        }
    }

    private fun attachFragment(f: Fragment) {
        if (!f.isDetached) return
        f.isDetached = false
        if (!f.added) {
            check(f !in added) { "Fragment already added: $f" }
            added += f
            f.added = true
        }
    }

    private fun popBackStackState(name: String?, id: Int, flags: Int): Boolean {
        if (backStack.isEmpty()) return false
        val inclusive = flags and POP_BACK_STACK_INCLUSIVE != 0
        val from: Int = if (name == null && id < 0) {
            backStack.size - 1
        } else {
            var index = backStack.indexOfLast { (name != null && it.name == name) || (id >= 0 && it.index == id) }
            if (index < 0) return false
            if (inclusive) {
                while (index > 0 && backStack[index - 1].let { (name != null && it.name == name) || (id >= 0 && it.index == id) }) index--
            } else {
                index++
            }
            index
        }
        if (from >= backStack.size) return false
        for (i in backStack.size - 1 downTo from) {
            reverseOps(backStack.removeAt(i))
        }
        moveAll()
        reportBackStackChanged()
        return true
    }

    /**
     * The pop is posted without checking whether state is saved, so popBackStack after
     * onSaveInstanceState goes ahead here. The library queues it as an action and throws
     * IllegalStateException in that case.
     */
    private fun enqueuePop(pop: () -> Boolean) {
        handler.post {
            execPendingActions()
            pop()
        }
    }

    private fun popImmediate(pop: () -> Boolean): Boolean {
        checkStateLoss()
        execPendingActions()
        return pop()
    }

    private fun reportBackStackChanged() {
        backStackListeners.toList().forEach { it.onBackStackChanged() }
    }

    // States.

    private fun targetState(f: Fragment): Int {
        var max = curState
        if (f.removing || !f.added) {
            max = if (f.inBackStack > 0 || f.isDetached) minOf(max, Fragment.CREATED) else Fragment.INITIALIZING
        }
        if (f.isDetached) max = minOf(max, Fragment.CREATED)
        // A layout's fragment keeps the view it was inflated with while its activity is created.
        if (f.inLayout && f.added && !f.removing && max == Fragment.CREATED && f.state >= Fragment.VIEW_CREATED) max = Fragment.VIEW_CREATED
        return max
    }

    /** A <fragment> tag of a layout inflated for this manager's host: its fragment is added here and makes its view at once. */
    internal fun inflateLayoutFragment(context: android.content.Context, attrs: android.util.AttributeSet): View? {
        val ns = "http://schemas.android.com/apk/res/android"
        val id = attrs.getAttributeResourceValue(ns, "id", View.NO_ID)
        val fragment = findFragmentById(id) ?: Fragment.instantiate(context, attrs.getAttributeValue(ns, "name")).also {
            it.inLayout = true
            beginTransaction().add(id, it, attrs.getAttributeValue(ns, "tag")).commitNowAllowingStateLoss()
        }
        return createLayoutView(fragment)?.also { it.id = id }
    }

    /** The fragment of a <fragment> tag gets its view while its layout is inflated, as the library does. */
    internal fun createLayoutView(f: Fragment): View? {
        if (f.state < Fragment.CREATED) moveToState(f, Fragment.CREATED)
        if (f.state == Fragment.CREATED) f.performCreateView(null)
        return f.view
    }

    internal fun moveAll() {
        for (f in active.values.toList()) moveToState(f, targetState(f))
    }

    private fun moveToState(f: Fragment, newState: Int) {
        val activity = host ?: return
        while (f.state < newState) {
            when (f.state) {
                Fragment.INITIALIZING -> {
                    f.manager = this
                    f.performAttach(activity)
                    f.state = Fragment.ATTACHED
                }
                Fragment.ATTACHED -> f.performCreate(f.savedState)
                Fragment.CREATED -> f.performCreateView(findContainer(f))
                Fragment.VIEW_CREATED -> f.performStart()
                Fragment.STARTED -> f.performResume()
                else -> return
            }
        }
        while (f.state > newState) {
            when (f.state) {
                Fragment.RESUMED -> f.performPause()
                Fragment.STARTED -> f.performStop()
                Fragment.VIEW_CREATED -> f.performDestroyView()
                Fragment.CREATED -> f.performDestroy(clearViewModels = f.inBackStack <= 0 && !activity.isChangingConfigurations)
                Fragment.ATTACHED -> {
                    f.performDetach()
                    if (f.removing && f.inBackStack <= 0) {
                        active.remove(f.who)
                        f.manager = null
                        f.removing = false
                    }
                }
                else -> return
            }
        }
    }

    private fun findContainer(f: Fragment): ViewGroup? {
        if (f.containerId == 0) return null
        val container: View? = if (parent != null) parent.view?.findViewById(f.containerId) else activityHost?.findViewById(f.containerId)
        return container as? ViewGroup
            ?: throw IllegalArgumentException(
                "No view found for id 0x${Integer.toHexString(f.containerId)} for fragment $f",
            )
    }

    internal fun dispatchStateChange(state: Int) {
        curState = state
        execPendingActions()
        moveAll()
    }

    internal fun dispatchDestroy() {
        isDestroyed = true
        execPendingActions()
        dispatchStateChange(Fragment.INITIALIZING)
    }

    /**
     * Only added fragments are kept, and only as class, id, tag, arguments and own state. The back
     * stack, fragments that are active but not added, and the hidden and detached flags are not
     * saved. The library saves and restores all of these, so a restored activity here starts with
     * an empty back stack and every restored fragment shown.
     */
    internal fun saveAllState(outState: Bundle) {
        execPendingActions()
        isStateSaved = true
        // Each added fragment is kept as its class, container, tag, arguments and own state, for restoreAllState.
        val saved = ArrayList<Bundle>()
        for (f in added) {
            val state = Bundle().also { f.performSaveInstanceState(it) }
            saved += Bundle().apply {
                putString("class", f.javaClass.name)
                putInt("id", f.id)
                putString("tag", f.tag)
                putBundle("arguments", f.arguments)
                putBundle("state", state)
            }
        }
        outState.putParcelableArrayList(SAVED_FRAGMENTS, saved)
    }

    /** A recreated activity's fragments are made again from what saveAllState kept, and added, as the library does. */
    internal fun restoreAllState(context: android.content.Context, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val saved = savedInstanceState?.getParcelableArrayList<Bundle>(SAVED_FRAGMENTS) ?: return
        for (s in saved) {
            @Suppress("DEPRECATION")
            val f = Fragment.instantiate(context, s.getString("class")!!, s.getBundle("arguments"))
            f.id = s.getInt("id")
            f.containerId = f.id
            f.tag = s.getString("tag")
            f.savedState = s.getBundle("state")
            addFragment(f)
        }
    }

    internal fun noteStateNotSaved() {
        isStateSaved = false
    }

    internal fun dispatchCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        for (f in added) if (f.state >= Fragment.CREATED) f.performCreateOptionsMenu(menu, inflater)
    }

    internal fun dispatchOptionsItemSelected(item: MenuItem): Boolean =
        added.any { it.state >= Fragment.CREATED && it.performOptionsItemSelected(item) }

    internal fun findActiveFragment(who: String): Fragment? =
        active[who] ?: active.values.firstNotNullOfOrNull { it.childFragmentManagerOrNull()?.findActiveFragment(who) }

    companion object {
        const val POP_BACK_STACK_INCLUSIVE = 1
        private const val SAVED_FRAGMENTS = "android:support:fragments"
    }
}

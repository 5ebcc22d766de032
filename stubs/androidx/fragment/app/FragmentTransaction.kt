// Stand-in for androidx.fragment:fragment: FragmentTransaction, a list of add/replace/remove/hide/show/attach/detach
// operations that its FragmentManager runs, and undoes when it is popped off the back stack.
package androidx.fragment.app

import android.os.Bundle

open class FragmentTransaction internal constructor(private val manager: FragmentManager) {
    internal class Op(val cmd: Int, val fragment: Fragment, var fromExpandedReplace: Boolean = false)

    internal val ops = ArrayList<Op>()
    internal var addToBackStack = false
    internal var name: String? = null
    internal var index = -1
    private var committed = false
    private val commitRunnables = ArrayList<Runnable>()

    private fun doAddOp(containerViewId: Int, fragment: Fragment, tag: String?, cmd: Int) {
        if (tag != null) {
            check(fragment.tag == null || fragment.tag == tag) { "Can't change tag of fragment $fragment: was ${fragment.tag} now $tag" }
            fragment.tag = tag
        }
        // An id of View.NO_ID (-1) is taken as a container here, whereas the library throws
        // IllegalArgumentException for a container view with no id.
        if (containerViewId != 0) {
            check(fragment.id == 0 || fragment.id == containerViewId) { "Can't change container ID of fragment $fragment: was ${fragment.id} now $containerViewId" }
            fragment.id = containerViewId
            fragment.containerId = containerViewId
        }
        ops += Op(cmd, fragment)
    }

    fun add(fragment: Fragment, tag: String?): FragmentTransaction = apply { doAddOp(0, fragment, tag, OP_ADD) }

    fun add(containerViewId: Int, fragment: Fragment): FragmentTransaction = apply { doAddOp(containerViewId, fragment, null, OP_ADD) }

    fun add(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction = apply { doAddOp(containerViewId, fragment, tag, OP_ADD) }

    fun add(containerViewId: Int, fragmentClass: Class<out Fragment>, args: Bundle?, tag: String? = null): FragmentTransaction =
        add(containerViewId, createFragment(fragmentClass, args), tag)

    fun replace(containerViewId: Int, fragment: Fragment): FragmentTransaction = replace(containerViewId, fragment, null)

    fun replace(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction = apply {
        require(containerViewId != 0) { "Must use non-zero containerViewId" }
        doAddOp(containerViewId, fragment, tag, OP_REPLACE)
    }

    fun replace(containerViewId: Int, fragmentClass: Class<out Fragment>, args: Bundle?, tag: String? = null): FragmentTransaction =
        replace(containerViewId, createFragment(fragmentClass, args), tag)

    /**
     * There is no check that the fragment belongs to this transaction's manager. The library
     * throws IllegalStateException here, and in hide, show and detach, for a fragment attached to
     * a different FragmentManager.
     */
    fun remove(fragment: Fragment): FragmentTransaction = apply { ops += Op(OP_REMOVE, fragment) }

    fun hide(fragment: Fragment): FragmentTransaction = apply { ops += Op(OP_HIDE, fragment) }

    fun show(fragment: Fragment): FragmentTransaction = apply { ops += Op(OP_SHOW, fragment) }

    fun detach(fragment: Fragment): FragmentTransaction = apply { ops += Op(OP_DETACH, fragment) }

    fun attach(fragment: Fragment): FragmentTransaction = apply { ops += Op(OP_ATTACH, fragment) }

    fun addToBackStack(name: String?): FragmentTransaction = apply {
        addToBackStack = true
        this.name = name
    }

    fun isAddToBackStackAllowed(): Boolean = true

    fun isEmpty(): Boolean = ops.isEmpty()

    /** Animations and transitions are not run by this stand-in; the calls are accepted. */
    fun setCustomAnimations(enter: Int, exit: Int): FragmentTransaction = this

    fun setCustomAnimations(enter: Int, exit: Int, popEnter: Int, popExit: Int): FragmentTransaction = this

    fun setTransition(transition: Int): FragmentTransaction = this

    fun setReorderingAllowed(reorderingAllowed: Boolean): FragmentTransaction = this

    /**
     * Ignored here, unlike the library, which records the fragment so that the manager reports it
     * as primaryNavigationFragment.
     */
    fun setPrimaryNavigationFragment(fragment: Fragment?): FragmentTransaction = this

    /**
     * This stub accepts runOnCommit together with addToBackStack. The library throws
     * IllegalStateException when a transaction both runs on commit and goes on the back stack.
     */
    fun runOnCommit(runnable: Runnable): FragmentTransaction = apply { commitRunnables += runnable }

    open fun commit(): Int = commitInternal(false)

    open fun commitAllowingStateLoss(): Int = commitInternal(true)

    open fun commitNow() {
        check(!addToBackStack) { "This transaction is already being added to the back stack" }
        markCommitted()
        manager.execSingleAction(this, false)
    }

    open fun commitNowAllowingStateLoss() {
        check(!addToBackStack) { "This transaction is already being added to the back stack" }
        markCommitted()
        manager.execSingleAction(this, true)
    }

    // The names under which some of the code calls these (obfuscated builds of the library).
    fun s(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction = replace(containerViewId, fragment, tag)

    fun c(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction = replace(containerViewId, fragment, tag)

    fun e(fragment: Fragment, tag: String?): FragmentTransaction = add(fragment, tag)

    fun b(containerViewId: Int, fragment: Fragment): FragmentTransaction = add(containerViewId, fragment)

    fun h(): Int = commit()

    fun i(): Int = commitAllowingStateLoss()

    private fun markCommitted() {
        check(!committed) { "commit already called" }
        committed = true
    }

    private fun commitInternal(allowStateLoss: Boolean): Int {
        markCommitted()
        index = if (addToBackStack) manager.allocBackStackIndex() else -1
        manager.enqueueAction(this, allowStateLoss)
        return index
    }

    internal fun runCommitRunnables() {
        commitRunnables.forEach { it.run() }
        commitRunnables.clear()
    }

    private fun createFragment(fragmentClass: Class<out Fragment>, args: Bundle?): Fragment =
        fragmentClass.getDeclaredConstructor().newInstance().also { if (args != null) it.arguments = args }

    companion object {
        internal const val OP_ADD = 1
        internal const val OP_REPLACE = 2
        internal const val OP_REMOVE = 3
        internal const val OP_HIDE = 4
        internal const val OP_SHOW = 5
        internal const val OP_DETACH = 6
        internal const val OP_ATTACH = 7

        const val TRANSIT_NONE = 0
        const val TRANSIT_UNSET = -1
        const val TRANSIT_FRAGMENT_OPEN = 4097
        const val TRANSIT_FRAGMENT_CLOSE = 8194
        const val TRANSIT_FRAGMENT_FADE = 4099
    }
}

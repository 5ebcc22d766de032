// Stand-in for androidx.compose.ui:ui (Android): AbstractComposeView, a View that composes its Content() with the
// Compose runtime while it is attached (or until its ViewCompositionStrategy disposes it). The nodes that the content
// emits are kept by a plain applier: the desktop Compose build on the class path can't measure or draw into an Android
// window, so this view takes no room and draws nothing, while the composition itself (state, effects, recomposition)
// runs for real on the main thread. (Where Skia's native library is missing, content that emits layout nodes can't be
// composed at all.)
package androidx.compose.ui.platform

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Choreographer
import android.view.ViewGroup
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class AbstractComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {
    private var composition: Composition? = null
    private var parentContext: CompositionContext? = null
    private var ownRecomposer: Pair<Recomposer, CoroutineScope>? = null
    private var disposeStrategy: (() -> Unit)? = null

    init {
        clipChildren = false
        clipToPadding = false
        setViewCompositionStrategy(ViewCompositionStrategy.Default)
    }

    @Composable
    abstract fun Content()

    open val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = true

    val hasComposition: Boolean
        get() = composition != null

    fun setParentCompositionContext(parent: CompositionContext?) {
        parentContext = parent
    }

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        disposeStrategy?.invoke()
        disposeStrategy = strategy.installFor(this)
    }

    fun createComposition() {
        check(parentContext != null || isAttachedToWindow) {
            "createComposition requires either a parent reference or the View to be attached to a window."
        }
        ensureCompositionCreated()
    }

    protected fun ensureCompositionCreated() {
        if (composition != null) return
        GlobalSnapshotManager.ensureStarted()
        val parent = parentContext ?: newRecomposer()
        val created = Composition(NodeApplier(), parent)
        composition = created
        try {
            created.setContent { ProvideAndroidCompositionLocals(this) { Content() } }
        } catch (e: LinkageError) {
            skiaMissing(e)
        }
    }

    private fun newRecomposer(): Recomposer {
        ownRecomposer?.let { return it.first }
        val choreographer = Choreographer.getInstance()
        lateinit var clock: BroadcastFrameClock
        clock = BroadcastFrameClock { choreographer.postFrameCallback { clock.sendFrame(it) } }
        val coroutineContext = Dispatchers.Main + clock
        val recomposer = Recomposer(coroutineContext)
        val scope = CoroutineScope(coroutineContext + Job() + CoroutineExceptionHandler { _, e ->
            if (e is LinkageError) skiaMissing(e) else throw e
        })
        scope.launch { recomposer.runRecomposeAndApplyChanges() }
        ownRecomposer = recomposer to scope
        return recomposer
    }

    /**
     * The desktop Compose UI makes its layout nodes with Skia, whose native library is not served for every host (not
     * for Linux on Arm); there the content can't be composed, and the view stays empty.
     */
    private fun skiaMissing(e: LinkageError) {
        Log.w(TAG, "Compose content of $this not composed: Skia's native library is missing on this host", e)
        runCatching { disposeComposition() }
    }

    fun disposeComposition() {
        composition?.dispose()
        composition = null
        ownRecomposer?.let { (recomposer, scope) ->
            recomposer.cancel()
            scope.cancel()
        }
        ownRecomposer = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (shouldCreateCompositionOnAttachedToWindow) ensureCompositionCreated()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    private companion object {
        const val TAG = "AbstractComposeView"
    }

    /** Keeps the nodes that the composition emits in a tree of plain lists. */
    private class NodeApplier : AbstractApplier<Any>(Root()) {
        class Root

        private val children = HashMap<Any, MutableList<Any>>()

        private fun kids(node: Any) = children.getOrPut(node) { ArrayList() }

        override fun insertTopDown(index: Int, instance: Any) {
            kids(current).add(index, instance)
        }

        override fun insertBottomUp(index: Int, instance: Any) {}

        override fun remove(index: Int, count: Int) {
            val list = kids(current)
            repeat(count) { children.remove(list.removeAt(index)) }
        }

        override fun move(from: Int, to: Int, count: Int) {
            val list = kids(current)
            val moved = (0 until count).map { list.removeAt(from) }
            list.addAll(if (to > from) to - count else to, moved)
        }

        override fun onClear() {
            children.clear()
        }
    }

    /** Sends snapshot writes made outside a composition on to the recomposers, once a frame on the main thread. */
    private object GlobalSnapshotManager {
        private var started = false
        private var scheduled = false
        private val handler = Handler(Looper.getMainLooper())

        fun ensureStarted() {
            if (started) return
            started = true
            Snapshot.registerGlobalWriteObserver {
                if (!scheduled) {
                    scheduled = true
                    handler.post {
                        scheduled = false
                        Snapshot.sendApplyNotifications()
                    }
                }
            }
        }
    }
}

// Stand-in for androidx.compose.ui:ui (Android): AbstractComposeView, a View that composes its Content() while it is
// attached (or until its ViewCompositionStrategy disposes it). The content runs in a scene of the desktop Compose build
// (Skia-backed) the size of this view: composition, layout and drawing run for real, a frame each time the scene asks
// for one (on the main thread's Choreographer), and the last frame is drawn into this view. The view is measured as
// Compose's own is: the content within the constraints of its measure specs gives its size (wrap_content takes the
// content's size), and a change of the content's size lays the view out again. The content's Android views
// (AndroidView) are this view's children, laid out by their composables and drawn over the frame. Touches go to such
// a view where it takes them, else to the content as pointer events at their place; the content's positions in the
// window are its positions in this view moved by the view's place in its window. A popup, dialog or sheet opens, as in
// its own window, in a Layer: a view over the whole window (added to the root view) with a scene of its own, drawn
// over the window's content with its scrim under it, taking the touches at its bounds; those outside go to the
// layer's outside listener, and on to the views under it unless the layer is focusable. The scene's semantics are
// kept in semanticsOwners (a layer's in the layer's), where tests read the content as Compose's test APIs do.
package androidx.compose.ui.platform

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Choreographer
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.pointer.PointerButton
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.layout.RemeasurementModifier
import androidx.compose.ui.scene.ComposeScene
import androidx.compose.ui.scene.ComposeSceneContext
import androidx.compose.ui.scene.ComposeSceneLayer
import androidx.compose.ui.scene.PlatformLayersComposeScene
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toOffset
import kotlinx.coroutines.Dispatchers
import androidx.compose.ui.graphics.Canvas as ComposeCanvas

@OptIn(InternalComposeUiApi::class)
abstract class AbstractComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {
    private var scene: ComposeScene? = null
    private var parentContext: CompositionContext? = null
    private var disposeStrategy: (() -> Unit)? = null
    private var frame: ImageBitmap? = null
    private var frameScheduled = false
    private val semantics = ArrayList<SemanticsOwner>()
    private var constraints = Constraints()
    private var contentSize = IntSize.Zero
    private var remeasurement: Remeasurement? = null
    private val remeasurable = object : RemeasurementModifier {
        override fun onRemeasurementAvailable(remeasurement: Remeasurement) {
            this@AbstractComposeView.remeasurement = remeasurement
        }
    }

    /** The semantics of the composed content, one owner a layer of the scene. */
    val semanticsOwners: List<SemanticsOwner>
        get() = semantics

    init {
        clipChildren = false
        clipToPadding = false
        setWillNotDraw(false)
        setViewCompositionStrategy(ViewCompositionStrategy.Default)
    }

    @Composable
    abstract fun Content()

    open val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = true

    val hasComposition: Boolean
        get() = scene != null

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
        if (scene != null) return
        GlobalSnapshotManager.ensureStarted()
        try {
            val platform = object : PlatformContext by PlatformContext.Empty {
                override val semanticsOwnerListener = object : PlatformContext.SemanticsOwnerListener {
                    override fun onSemanticsOwnerAppended(semanticsOwner: SemanticsOwner) { semantics += semanticsOwner }
                    override fun onSemanticsOwnerRemoved(semanticsOwner: SemanticsOwner) { semantics -= semanticsOwner }
                    override fun onSemanticsChange(semanticsOwner: SemanticsOwner) {}
                    override fun onLayoutChange(semanticsOwner: SemanticsOwner, semanticsNodeId: Int) {}
                }
                override fun convertLocalToWindowPosition(localPosition: Offset) = localPosition + placeInWindow().toOffset()
                override fun convertWindowToLocalPosition(positionInWindow: Offset) = positionInWindow - placeInWindow().toOffset()
            }
            val sceneContext = object : ComposeSceneContext {
                override val platformContext get() = platform
                override fun createLayer(density: Density, layoutDirection: LayoutDirection, focusable: Boolean, compositionContext: CompositionContext): ComposeSceneLayer =
                    Layer(context, density, layoutDirection, focusable)
                        .also { (rootView as ViewGroup).addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }.sceneLayer
            }
            val created = PlatformLayersComposeScene(
                Density(resources.displayMetrics.density), LayoutDirection.Ltr, sceneSize(), Dispatchers.Main, sceneContext,
                ::scheduleFrame,
            )
            scene = created
            constraints = sceneSize().let { Constraints(maxWidth = it.width, maxHeight = it.height) }
            created.setContent { ProvideAndroidCompositionLocals(this) { Measured { Content() } } }
            scheduleFrame()
        } catch (e: LinkageError) {
            // A missing native library fails to link or load; a class that doesn't match its type is the content's fault.
            if (e is IncompatibleClassChangeError) throw e
            skiaMissing(e)
        }
    }

    /** Lays [content] out within the constraints of this view's last measure, as Compose's own view lays out its root. */
    @Composable
    private fun Measured(content: @Composable () -> Unit) {
        Layout(content, remeasurable) { measurables, _ ->
            val placeables = measurables.map { it.measure(constraints) }
            contentSize = IntSize(
                constraints.constrainWidth(placeables.maxOfOrNull { it.width } ?: 0),
                constraints.constrainHeight(placeables.maxOfOrNull { it.height } ?: 0),
            )
            layout(contentSize.width, contentSize.height) { placeables.forEach { it.place(0, 0) } }
        }
    }

    private fun placeInWindow() = IntArray(2).also(::getLocationInWindow).let { IntOffset(it[0], it[1]) }

    /** The view's size once laid out; before that, the screen's, so that the content is measured within bounds. */
    private fun sceneSize(): IntSize {
        val metrics = resources.displayMetrics
        return IntSize(if (width > 0) width else metrics.widthPixels, if (height > 0) height else metrics.heightPixels)
    }

    /** The scene asks for frames from the thread that applied a change (the desktop UI's own snapshot manager's too). */
    private fun scheduleFrame() {
        if (Looper.myLooper() !== Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post(::scheduleFrame)
            return
        }
        if (frameScheduled) return
        frameScheduled = true
        Choreographer.getInstance().postFrameCallback { renderFrame(it) }
    }

    private fun renderFrame(frameTimeNanos: Long) {
        frameScheduled = false
        val current = scene ?: return
        val size = sceneSize()
        val image = frame?.takeIf { it.width == size.width && it.height == size.height } ?: ImageBitmap(size.width, size.height)
        frame = image
        // Each frame is drawn afresh: what the last one showed and this one doesn't must not stay.
        val canvas = ComposeCanvas(image).also { it.nativeCanvas.clear(0) }
        current.render(canvas, frameTimeNanos)
        if (contentSize.width != measuredWidth || contentSize.height != measuredHeight) requestLayout()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scene?.let {
            it.size = sceneSize()
            scheduleFrame()
        }
    }

    /** Draws the content's last frame, and over it the content's Android views (children) at their places. */
    override fun dispatchDraw(canvas: android.graphics.Canvas) {
        frame?.let { image ->
            val pixels = IntArray(image.width * image.height)
            image.readPixels(pixels)
            canvas.drawBitmap(Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888), 0f, 0f, null)
        }
        super.dispatchDraw(canvas)
    }

    /**
     * The desktop Compose UI draws with Skia, whose native library may be missing on a host; there the content can't be
     * composed, and the view stays empty.
     */
    private fun skiaMissing(e: LinkageError) {
        Log.w(TAG, "Compose content of $this not composed: Skia's native library is missing on this host", e)
        runCatching { disposeComposition() }
    }

    fun disposeComposition() {
        scene?.close()
        scene = null
        frame = null
        semantics.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (shouldCreateCompositionOnAttachedToWindow) ensureCompositionCreated()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val current = scene ?: return setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        val (minWidth, maxWidth) = bounds(widthMeasureSpec)
        val (minHeight, maxHeight) = bounds(heightMeasureSpec)
        constraints = Constraints.fitPrioritizingHeight(minWidth, maxWidth, minHeight, maxHeight)
        remeasurement?.forceRemeasure()
        val size = current.calculateContentSize()
        setMeasuredDimension(size.width, size.height)
    }

    /** A measure spec as Compose's own view reads it: exactly its size, at most its size, or any size. */
    private fun bounds(spec: Int): Pair<Int, Int> {
        val size = MeasureSpec.getSize(spec)
        return when (MeasureSpec.getMode(spec)) {
            MeasureSpec.EXACTLY -> size to size
            MeasureSpec.AT_MOST -> 0 to size
            else -> 0 to Constraints.Infinity
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val current = scene ?: return false
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            MotionEvent.ACTION_UP -> PointerEventType.Release
            MotionEvent.ACTION_CANCEL -> return true.also { current.cancelPointerInput() }
            else -> return true
        }
        current.sendPointerEvent(type, Offset(event.x, event.y), timeMillis = event.eventTime, type = PointerType.Touch)
        return true
    }

    /** The content's Android views (AndroidView) keep the places their composables lay them out at. */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    private companion object {
        const val TAG = "AbstractComposeView"
    }

    /**
     * A popup's, dialog's or sheet's layer (see the top comment): a view over its whole window, at the window's top left,
     * so that its coordinates are the window's. The view's own focusable and layout direction aren't the layer's.
     */
    private class Layer(context: Context, density: Density, layoutDirection: LayoutDirection, focusable: Boolean) : AbstractComposeView(context) {
        private val content = mutableStateOf<(@Composable () -> Unit)?>(null)
        private var onOutside: ((PointerEventType, PointerButton?) -> Unit)? = null
        private var outsideGesture = false

        val sceneLayer = object : ComposeSceneLayer {
            override var density = density
            override var layoutDirection = layoutDirection
            override var focusable = focusable
            override var boundsInWindow = IntRect.Zero
            override var compositionLocalContext: CompositionLocalContext? = null
                set(value) {
                    field = value
                    (this@Layer as AbstractComposeView).scene?.compositionLocalContext = value
                }
            override var scrimColor: Color? = null
                set(value) {
                    field = value
                    setBackgroundColor(value?.toArgb() ?: 0)
                }

            override fun setContent(content: @Composable () -> Unit) {
                ensureCompositionCreated()
                (this@Layer as AbstractComposeView).scene?.compositionLocalContext = compositionLocalContext
                this@Layer.content.value = content
            }

            override fun setKeyEventListener(onPreviewKeyEvent: ((KeyEvent) -> Boolean)?, onKeyEvent: ((KeyEvent) -> Boolean)?) {}

            override fun setOutsidePointerEventListener(onOutsidePointerEvent: ((PointerEventType, PointerButton?) -> Unit)?) {
                onOutside = onOutsidePointerEvent
            }

            override fun calculateLocalPosition(positionInWindow: IntOffset) =
                positionInWindow - (this@Layer as AbstractComposeView).placeInWindow()

            // Hidden at once and taken off the window once the looper runs: a host disposed as its window detaches its
            // views closes its layers then, while the root view goes through its children.
            override fun close() {
                disposeComposition()
                visibility = GONE
                Handler(Looper.getMainLooper()).post { (parent as? ViewGroup)?.removeView(this@Layer) }
            }
        }

        // Composed once the layer has its content (not while the composition that opens it is composing).
        override val shouldCreateCompositionOnAttachedToWindow: Boolean
            get() = content.value != null

        @Composable
        override fun Content() {
            content.value?.invoke()
        }

        /** A gesture that starts outside the layer's bounds is not its content's: it goes to the outside listener. */
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                outsideGesture = !sceneLayer.boundsInWindow.contains(IntOffset(event.x.toInt(), event.y.toInt()))
            }
            if (!outsideGesture) return super.dispatchTouchEvent(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> onOutside?.invoke(PointerEventType.Press, PointerButton.Primary)
                MotionEvent.ACTION_UP -> onOutside?.invoke(PointerEventType.Release, PointerButton.Primary)
            }
            return sceneLayer.focusable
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

// Stand-in for androidx.compose.ui:ui (Android): the Android composition locals (LocalContext, LocalConfiguration,
// LocalView, LocalLifecycleOwner) and what a ComposeView provides to its content.
@file:JvmName("AndroidCompositionLocals_androidKt")
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner as LifecycleComposeLocalLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

val LocalConfiguration: ProvidableCompositionLocal<Configuration> =
    compositionLocalOf { error("CompositionLocal LocalConfiguration not present") }

val LocalContext: ProvidableCompositionLocal<Context> =
    staticCompositionLocalOf { error("CompositionLocal LocalContext not present") }

val LocalView: ProvidableCompositionLocal<View> =
    staticCompositionLocalOf { error("CompositionLocal LocalView not present") }

val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner>
    get() = LifecycleComposeLocalLifecycleOwner

/** Moves the Android focus within the view's window. */
private class ViewFocusManager(private val view: View) : FocusManager {
    /**
     * The force flag is ignored, and the focus cleared is the Android view focus in the root,
     * whereas Compose's own focus manager clears focus within its tree of focusable composables.
     */
    override fun clearFocus(force: Boolean) {
        view.rootView.findFocus()?.clearFocus()
    }

    /**
     * Directions map to an Android focus search from the view that holds focus, and any other
     * direction, such as Enter or Exit, gives false here, whereas Compose moves focus among its
     * focusable composables.
     */
    override fun moveFocus(focusDirection: FocusDirection): Boolean {
        val direction = when (focusDirection) {
            FocusDirection.Next -> View.FOCUS_FORWARD
            FocusDirection.Previous -> View.FOCUS_BACKWARD
            FocusDirection.Up -> View.FOCUS_UP
            FocusDirection.Down -> View.FOCUS_DOWN
            FocusDirection.Left -> View.FOCUS_LEFT
            FocusDirection.Right -> View.FOCUS_RIGHT
            else -> return false
        }
        val focused = view.rootView.findFocus() ?: return false
        return focused.focusSearch(direction)?.requestFocus(direction) ?: false
    }
}

/**
 * The desktop resolver loads fonts with Skia, whose native library may be missing (as on a JVM test host); then the
 * same resolver is made over a loader of platform Typefaces. Fonts are only resolved when text is laid out.
 */
private val fontFamilyResolver: FontFamily.Resolver? by lazy {
    try {
        androidx.compose.ui.text.font.createFontFamilyResolver()
    } catch (e: Throwable) {
        typefaceResolver()
    }
}

private fun typefaceResolver(): FontFamily.Resolver? = try {
    val loaderClass = Class.forName("androidx.compose.ui.text.font.PlatformFontLoader")
    val loader = java.lang.reflect.Proxy.newProxyInstance(loaderClass.classLoader, arrayOf(loaderClass)) { proxy, method, args ->
        when (method.name) {
            "getCacheKey" -> "android.graphics.Typeface"
            "loadBlocking", "awaitLoad" -> android.graphics.Typeface.DEFAULT
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> "PlatformTypefaceLoader"
        }
    }
    val resolverClass = Class.forName("androidx.compose.ui.text.font.FontFamilyResolverImpl")
    // The Kotlin constructor with its four last arguments left to their defaults (mask 0b11110).
    val constructor = resolverClass.declaredConstructors.first { it.parameterCount == 7 }
    constructor.newInstance(loader, null, null, null, null, 30, null) as FontFamily.Resolver
} catch (e: Throwable) {
    null
}

private class AndroidViewConfiguration(private val configuration: android.view.ViewConfiguration) : ViewConfiguration {
    override val longPressTimeoutMillis: Long get() = android.view.ViewConfiguration.getLongPressTimeout().toLong()
    override val doubleTapTimeoutMillis: Long get() = android.view.ViewConfiguration.getDoubleTapTimeout().toLong()
    override val doubleTapMinTimeMillis: Long get() = 40
    override val touchSlop: Float get() = configuration.scaledTouchSlop.toFloat()
}

private class AndroidClipboardManager(context: Context) : ClipboardManager {
    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager

    /**
     * Only the plain text is copied, and getText gives a string without styles, whereas Compose's
     * Android clipboard manager also carries the string's span styles.
     */
    override fun setText(annotatedString: AnnotatedString) {
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("plain text", annotatedString.text))
    }

    override fun getText(): AnnotatedString? =
        clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.let { AnnotatedString(it.toString()) }
}

/** Keeps whether a text selection menu is asked to show; the menu itself is not drawn. */
private class MenuStateTextToolbar : TextToolbar {
    override var status: TextToolbarStatus = TextToolbarStatus.Hidden
        private set

    override fun showMenu(rect: Rect, onCopyRequested: (() -> Unit)?, onPasteRequested: (() -> Unit)?, onCutRequested: (() -> Unit)?, onSelectAllRequested: (() -> Unit)?) {
        status = TextToolbarStatus.Shown
    }

    override fun hide() {
        status = TextToolbarStatus.Hidden
    }
}

private class ViewHapticFeedback(private val view: View) : HapticFeedback {
    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
        // Every type but LongPress becomes CLOCK_TICK here, whereas Compose maps each type to its
        // own constant.
        view.performHapticFeedback(
            if (hapticFeedbackType == HapticFeedbackType.LongPress) android.view.HapticFeedbackConstants.LONG_PRESS
            else android.view.HapticFeedbackConstants.CLOCK_TICK,
        )
    }
}

private class ViewWindowInfo(private val view: View) : WindowInfo {
    override val isWindowFocused: Boolean get() = view.hasWindowFocus()
    override val containerSize: IntSize get() = IntSize(view.rootView.width, view.rootView.height)
}

private class ViewInputModeManager(private val view: View) : InputModeManager {
    override val inputMode: InputMode get() = if (view.isInTouchMode) InputMode.Touch else InputMode.Keyboard

    override fun requestInputMode(inputMode: InputMode): Boolean =
        if (inputMode == InputMode.Touch) view.isInTouchMode || view.requestFocusFromTouch() else !view.isInTouchMode
}

private class ContextUriHandler(private val context: Context) : UriHandler {
    override fun openUri(uri: String) {
        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri)))
    }
}

@Composable
internal fun ProvideAndroidCompositionLocals(view: View, content: @Composable () -> Unit) {
    val context = view.context
    // The configuration is read each time this runs and nothing recomposes when it changes,
    // whereas Compose keeps it in state that the view updates on a configuration change.
    val configuration = context.resources.configuration
    val metrics = context.resources.displayMetrics
    val lifecycleOwner = view.findViewTreeLifecycleOwner()
    val viewModelStoreOwner = view.findViewTreeViewModelStoreOwner()
    val values = buildList<androidx.compose.runtime.ProvidedValue<*>> {
        add(LocalContext provides context)
        add(LocalConfiguration provides configuration)
        add(LocalView provides view)
        add(LocalDensity provides Density(metrics.density, configuration.fontScale))
        add(LocalLayoutDirection provides if (configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) LayoutDirection.Rtl else LayoutDirection.Ltr)
        // When neither resolver can be made, no font resolver is provided, whereas Compose always
        // provides one.
        fontFamilyResolver?.let { add(LocalFontFamilyResolver provides it) }
        add(LocalViewConfiguration provides AndroidViewConfiguration(android.view.ViewConfiguration.get(context)))
        add(LocalClipboardManager provides AndroidClipboardManager(context))
        add(LocalTextToolbar provides MenuStateTextToolbar())
        add(LocalHapticFeedback provides ViewHapticFeedback(view))
        add(LocalWindowInfo provides ViewWindowInfo(view))
        add(LocalInputModeManager provides ViewInputModeManager(view))
        add(LocalUriHandler provides ContextUriHandler(context))
        add(LocalFocusManager provides ViewFocusManager(view))
        if (lifecycleOwner != null) add(LifecycleComposeLocalLifecycleOwner provides lifecycleOwner)
        if (viewModelStoreOwner != null) add(LocalViewModelStoreOwner provides viewModelStoreOwner)
    }
    CompositionLocalProvider(*values.toTypedArray(), content = content)
}

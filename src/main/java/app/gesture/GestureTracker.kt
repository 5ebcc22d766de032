/*
 * Hooks touch tracking into a window by wrapping its callback: install puts a
 * WindowCallbackWrapper around the current callback and gives it a gesture dispatcher, and
 * uninstall puts the wrapped delegate back. Each install builds a new dispatcher through
 * createEventDispatcher. Equality and hashing use the provider array contents and the predicate's
 * class.
 */
package app.gesture

import android.content.Context
import android.view.Window
import logging.InternalLogger
import sdk.SdkCore
import tracking.InteractionPredicate
import tracking.TargetAttributesProvider
import java.lang.ref.WeakReference

/**
 * This class implements an [InteractionTracker] to track touch gestures from a View tree.
 *
 * @property targetAttributesProviders an array of custom attributes providers to customize interaction attribute
 * @property interactionPredicate a filter that is used to decide whether we have to track certain interaction.
 */
class GestureTracker(
    private val targetAttributesProviders: Array<TargetAttributesProvider>,
    private val interactionPredicate: InteractionPredicate,
    private val internalLogger: InternalLogger
) : InteractionTracker {



    override fun install(window: Window?, context: Context, sdkCore: SdkCore) {
        // With a null window there is nothing to hook, so the call does nothing.
        window ?: return
        // A missing callback becomes a no-op placeholder so the wrapper always has a delegate;
        // uninstall recognises it and restores null.
        val originalCallback = window.callback ?: NoOpWindowCallback()
        val eventDispatcher = createEventDispatcher(context, window, sdkCore)
        // A second install wraps the first wrapper as its delegate, so each uninstall removes only
        // the outermost layer.
        window.callback = WindowCallbackWrapper(
            window = window,
            delegate = originalCallback,
            wrappedSdkCore = sdkCore,
            eventDispatcher = eventDispatcher,
            interactionPredicate = interactionPredicate,
            attributesProviders = targetAttributesProviders,
            internalLogger = internalLogger
        )
    }

    override fun uninstall(window: Window?, context: Context) {
        window ?: return
        // Only a wrapper made by this class is undone; if another callback sits on top, the window
        // is left unchanged.
        val callback = (window.callback as? WindowCallbackWrapper)

        if (callback != null) {
            if (callback.delegate is NoOpWindowCallback) {
                window.callback = null
            } else {
                window.callback = callback.delegate
            }
        }
    }

    // region Internal
    fun createEventDispatcher(
        context: Context,
        window: Window,
        sdkCore: SdkCore
    ): GestureEventDispatcher {
        // The listener holds the window and context through weak references, so it does not keep
        // them from being garbage collected.
        return GestureEventDispatcher(
            context = context,
            gestureListener = GestureListener(
                wrappedSdkCore = sdkCore,
                windowReference = WeakReference(window),
                attributesProviders = targetAttributesProviders,
                interactionPredicate = interactionPredicate,
                contextReference = WeakReference(context),
                internalLogger = internalLogger
            )
        )
    }
    // endregion

    // region Object
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GestureTracker

        if (!targetAttributesProviders.contentEquals(other.targetAttributesProviders)) return false
        // Predicates count as equal when they share a class, whatever state they hold; the logger
        // is never compared.
        return !(interactionPredicate::class.java != other.interactionPredicate::class.java)
    }

    override fun hashCode(): Int {
        var result = 17
        // From 17 this gives 17 + 31*17 + h = 544 + h, where h is the providers' content hash.
        result += 31 * result + targetAttributesProviders.contentHashCode()
        result += 31 * result + interactionPredicate::class.java.hashCode()
        return result
    }

    override fun toString(): String {
        return "DatadogGesturesTracker(${targetAttributesProviders.joinToString()})"
    }
    // endregion

}

/*
 * A base presenter that keeps a nullable view reference and defers one action until a view is
 * bound. Results of suspend calls pass through awaitResult, which shows the update dialog on the
 * current view when the error is an UpdateRequiredException.
 */
package app.update

import android.os.Bundle
import app.network.result.Result
import app.network.result.handle
import com.jalverex.network.exceptions.UpdateRequiredException
import com.jalverex.shared_ui.base.ViewPresenter

open class BasePresenter<T : UpdateView> :
    ViewPresenter<T> {
    protected var view: T? = null

    @Suppress("VariableNaming", "MemberVisibilityCanBePrivate")
    protected var _savedInstanceState: Bundle? = null

    /**
     * Holds only the latest deferred action, so a second whenViewReady before binding replaces the
     * first.
     */
    private var _pendingAction: (() -> Unit)? = null

    override fun bindView(view: T) {
        this.view = view

        _pendingAction?.invoke()
        _pendingAction = null
    }

    override fun destroy() {
        view = null
    }

    override fun onViewCreated(view: T, savedInstanceState: Bundle?) {
        this.view = view
        _savedInstanceState = savedInstanceState
    }

    protected fun whenViewReady(block: (T) -> Unit) {
        view?.let {
            block(it)
        } ?: run {
            // This runs from bindView after view has been set, so the non-null assertion holds
            // there.
            _pendingAction = { block(view!!) }
        }
    }

    protected suspend fun <R : Result<D>, D> awaitResult(call: suspend () -> R): R {
        val result = call()
        result.handle(
            onError = { error ->
                (error as? UpdateRequiredException)?.also {
                    view?.showUpdateDialog(it.getUserError())
                }
            },
            onSuccess = {
                // do nothing
            })
        return result
    }
}

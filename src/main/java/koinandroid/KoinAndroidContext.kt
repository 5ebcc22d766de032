/*
 * Resolves a Koin instance for the current Compose context and provides it to the content. It
 * walks the wrapper chain for the first ScopedContext that is also ComponentCallbacks, and falls
 * back to the Application.
 */
package koinandroid

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import koinscope.ScopedContext
import koin.compose.context.KoinContext2
import koin.ext.getKoinInstance

@Composable
fun KoinAndroidContext(content: @Composable () -> Unit) {
    val context = LocalContext.current
    // Recomputed only when the context changes, so the lookup does not rerun on each
    // recomposition.
    val koin = remember(context) { getComponentCallbacks(context).getKoinInstance() }
    KoinContext2(koin, content)
}

fun getComponentCallbacks(context: Context): ComponentCallbacks = findComponentCallbacks(context)

private fun findComponentCallbacks(context: Context): ComponentCallbacks {
    var ctx: Context = context

    while (ctx is ContextWrapper) {
        if (ctx is ScopedContext && ctx is ComponentCallbacks) {
            return ctx
        }
        ctx = ctx.baseContext
    }
    return context.applicationContext as Application
}

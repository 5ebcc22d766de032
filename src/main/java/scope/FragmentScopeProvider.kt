package scope

import androidx.fragment.app.Fragment
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/** The Koin scope a fragment's view model takes its collaborators from: the app's root scope. */
object FragmentScopeProvider {
    @OptIn(KoinInternalApi::class)
    fun getScope(fragment: Fragment): Scope = GlobalContext.get().scopeRegistry.rootScope
}

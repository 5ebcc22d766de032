package navigation

import android.app.Activity
import help.Article
import org.koin.core.context.GlobalContext

/**
 * Hands screens the app's navigators that are bound in the app's Koin modules.
 */
class AppNavigation private constructor() {

    fun getArticleNavigator(): ArticleNavigator = GlobalContext.get().get()

    /** Opens a help article for the user. */
    interface ArticleNavigator {
        fun openArticle(activity: Activity, article: Article)
    }

    companion object {
        fun getInstance(): AppNavigation = AppNavigation()
    }
}

/*
 * Shows a search-encouragement banner in a RecyclerView row. A tap first records tracking through
 * a SearchEncourageViewModel taken from the supplied ViewModelStoreOwner, then runs the caller's
 * onClickAction. The composition is tied to the view tree's lifecycle, not to the holder.
 */
package app.foryou

import android.os.Parcelable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feed.viewmodel.FeedCarouselViewModel.CarouselItem
import app.feed.viewmodel.SearchEncourageViewModel
import feed.ui.compose.EncourageToSearchBannerView as EncourageToSearchBanner
import ui.theme.IgniteTheme as TaxDetailScaffold

class EncourageToSearchViewHolder(
    private val composeView: ComposeView,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val onClickAction: ()-> Unit
) : BaseItemViewHolder<CarouselItem.EncourageToSearch>(composeView) {

    init {
        // The composition is disposed only when the lifecycle of the view tree is destroyed, not
        // when the row detaches, so it survives the row scrolling off screen and being reattached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bind(itemUI: CarouselItem.EncourageToSearch, savedState: Parcelable?) {
        // Without an owner there is no view model to track with, so nothing is shown
        viewModelStoreOwner?.let {
            composeView.setContent {
                // Scoped to the given owner, so every holder using that owner shares one view
                // model instance.
                val viewModel: SearchEncourageViewModel = viewModel(it)
                TaxDetailScaffold {
                    EncourageToSearchBanner {
                        // Tracking runs before the caller's action, so it is recorded even if that
                        // action navigates away.
                        viewModel.trackSearchEncourageModule()
                        onClickAction()
                    }
                }
            }
        }
    }
}

/*
 * Predicate that is true only for carousel items that are legal-information entries.
 */
package app.feed.viewmodel

internal object EventItemPredicate : Function1<FeedCarouselViewModel.CarouselItem, Boolean> {
    override fun invoke(item: FeedCarouselViewModel.CarouselItem): Boolean {
        return item is FeedCarouselViewModel.CarouselItem.LegalInformation
    }
}

// Stand-in for androidx.compose.foundation's LazyListState under the name the plan page's place selector imports.
package carousel

typealias CarouselScrollState = androidx.compose.foundation.lazy.LazyListState

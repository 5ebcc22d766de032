/*
 * Registers the search dependencies with Koin as factories, so every injection builds a fresh
 * instance. Both search APIs are created from the Retrofit instance qualified with
 * SearchApiQualifier, the services and sources wrap those APIs, and the two use cases sit on top,
 * pulling their collaborators from the same module through get().
 */
package search

import app.search.features.SearchAnalyticsSource
import app.search2.SearchQuerySource
import app.search2.SearchQuerySourceImpl
import app.search2.SearchSkeletonSource
import app.search2.SearchSkeletonSourceImpl
import com.jalverex.fever.data.search.data.api.SearchAPI
import com.jalverex.fever.data.search.data.api.SearchRecommenderAPI
import network.SearchApiQualifier
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import search.service.SearchRecommenderServiceImpl
import search.service.SearchService
import search.service.SearchServiceImpl
import search.service.SearchSkeletonService
import search3.SearchRecommenderUseCase
import search3.SearchRecommenderUseCaseImpl
import search3.SearchUseCase
import search3.SearchUseCaseImpl

/** Search definitions: the plan search and the pre-search sections, both on the search service's host. */
fun getSearchModule(): Module = module {
    // Without the qualifier, get would resolve a different Retrofit and these calls would go to
    // another host.
    factory<SearchAPI> { get<Retrofit>(SearchApiQualifier).create(SearchAPI::class.java) }
    factory<SearchRecommenderAPI> { get<Retrofit>(SearchApiQualifier).create(SearchRecommenderAPI::class.java) }
    factory<SearchService> { SearchServiceImpl(get()) }
    // The skeleton service contract is bound to the recommender implementation.
    factory<SearchSkeletonService> { SearchRecommenderServiceImpl(get()) }
    factory<SearchQuerySource> { SearchQuerySourceImpl(get()) }
    factory<SearchSkeletonSource> { SearchSkeletonSourceImpl(get()) }
    // The server's suggestions lead the results.
    factory { SearchAnalyticsSource { true } }
    // The search use case takes three collaborators, resolved by parameter type when it is built.
    factory<SearchUseCase> { SearchUseCaseImpl(get(), get(), get()) }
    factory<SearchRecommenderUseCase> { SearchRecommenderUseCaseImpl(get()) }
}

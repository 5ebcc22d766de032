/*
 * Registers polymorphic adapters for search skeleton sections and their item contents. Both are
 * keyed on the JSON "type" field and return the builder for chaining.
 */
package app.search.json

import com.jalverex.fever.data.search.data.model.skeleton.ItemContentDTO
import com.jalverex.fever.data.search.data.model.skeleton.SectionItemDTO
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Section types other than popular searches, categories and cities decode to SectionItemSentinel.
 * Content types other than query and city decode to UnknownContent. An unknown type therefore
 * yields a marker object instead of failing the whole response.
 */
fun Moshi.Builder.addSkeletonAdapters(): Moshi.Builder = add(
    PolymorphicJsonAdapterFactory.of(SectionItemDTO::class.java, "type")
        .withSubtype(
            SectionItemDTO.PopularSearches::class.java,
            SectionItemDTO.SectionItemType.POPULAR_SEARCHES.value
        )
        .withSubtype(
            SectionItemDTO.Categories::class.java,
            SectionItemDTO.SectionItemType.CATEGORIES.value
        )
        .withSubtype(
            SectionItemDTO.Cities::class.java,
            SectionItemDTO.SectionItemType.CITIES.value
        )
        .withFallbackJsonAdapter(SectionItemFallbackAdapter())
).add(
    PolymorphicJsonAdapterFactory.of(ItemContentDTO::class.java, "type")
        .withSubtype(
            ItemContentDTO.Query::class.java,
            ItemContentDTO.ContentType.QUERY.value
        )
        .withSubtype(
            ItemContentDTO.City::class.java,
            ItemContentDTO.ContentType.CITY.value
        )
        .withFallbackJsonAdapter(ItemContentFallbackAdapter())
)

/*
 * Copies a CategoryDTO's id, title, photo and locationRequired into a catalog Category.
 */
package app.filters

import catalog.Category
import com.jalverex.fever.data.common.filters.data.model.CategoryDTO

internal fun CategoryDTO.toCategory() = Category(
    id = id,
    title = title,
    photo = photo,
    locationRequired = locationRequired
)

/*
 * Builds a CategoryUI from a catalog category's id, title and photo.
 */
package app.search.filters

fun catalog.Category.toCategoryUI() = CategoryUI(
    id = this.id,
    title = this.title,
    photo = this.photo,
)

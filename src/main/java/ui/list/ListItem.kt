/*
 * Models two kinds of list rows, image and name, and tags each with a ViewType whose integer tells
 * them apart. Each row compares and hashes by its id plus its content, so a row with the same id
 * but a changed url or name counts as a different item.
 */
package ui.list

/**
 * Each subclass fixes viewType in its constructor, so callers can branch on it without checking
 * the row's class.
 */
sealed class ListItem(val viewType: ViewType) {

    class ImageItem(
        val id: String,
        val url: String
    ) : ListItem(ViewType.IMAGE) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Only another ImageItem can match, so an image row never equals a name row, even when
            // both have the same id.
            if (other !is ImageItem) return false

            if (id != other.id) return false
            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + url.hashCode()
            return result
        }

        override fun toString(): String {
            return "Image(id=$id, url=$url)"
        }
    }

    class NameItem(
        val id: String,
        val name: String
    ) : ListItem(ViewType.NAME) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NameItem) return false

            if (id != other.id) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Name(id=$id, name=$name)"
        }
    }

    enum class ViewType(val type: Int) {
        IMAGE(0),
        NAME(1)
    }
}

package fields

/** The keys under which a search item's id, title and type are reported (SearchItem.toMap). */
enum class ItemField(val value: String) {
    ITEM_ID("item_id"),
    ITEM_TITLE("item_title"),
    ITEM_TYPE("item_type"),
}

package itemstate

/** A row's label: a Text ellipsizes after two lines, a Label has no line limit and goes bold while picked. */
sealed class LabelState(private val text: String) {
    fun text(): String = text

    class Text(text: String) : LabelState(text)

    class Label(text: String) : LabelState(text)
}

/*
 * Adapter entry contract: a title and a layout id choosing its view type.
 */
package app.upo.input

interface ListItem {
    val title: String
    val layoutId: Int?
}

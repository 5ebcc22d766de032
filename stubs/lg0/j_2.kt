// Stand-in for Google Play services Maps under its shrunk name lg0.j_2 (UiSettings): the map's gesture and button switches, kept as set.
package lg0

class j_2 {
    val enabled = BooleanArray(5) { true }

    fun a(on: Boolean) { enabled[0] = on }
    fun b(on: Boolean) { enabled[1] = on }
    fun c(on: Boolean) { enabled[2] = on }
    fun d(on: Boolean) { enabled[3] = on }
    fun e(on: Boolean) { enabled[4] = on }
}

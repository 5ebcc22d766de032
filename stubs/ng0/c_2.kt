// Stand-in for Google Play services Maps under its shrunk name ng0.c_2 (BitmapDescriptorFactory): an icon is the drawable resource it is made from.
package ng0

object c_2 {
    class Descriptor(val resourceId: Int)

    /** fromResource */
    @JvmStatic
    fun a(resourceId: Int): Descriptor = Descriptor(resourceId)
}

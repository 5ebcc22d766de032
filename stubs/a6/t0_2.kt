// Stand-in for the SVG decoder factory of Coil's SVG module (io.coil-kt:coil-svg, an AAR), as the app's
// code names it: handed to an image request's decoder; the stand-in image loader decodes nothing.
package a6

class t0_2 {
    companion object {
        fun b_2(): t0_2 = t0_2()
    }
}

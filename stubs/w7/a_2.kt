// Stand-in for the name the code uses for Glide's disk cache strategy (com.github.bumptech.glide:glide,
// an AAR); the stand-in loader keeps no cache, so a strategy only names itself.
package w7

class a_2 private constructor() {
    companion object {
        @JvmField
        val b = a_2()
    }
}

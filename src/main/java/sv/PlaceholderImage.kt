package sv

import resources.R

/** The images that the full-screen photo's bar shows. */
object PlaceholderImage {
    val navigationBack: Int = R.drawable.ic_back
}

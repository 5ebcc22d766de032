package app.bringintoview

import z1.e_2
import z1.l_2

/**
 * Defaults to null, so a reader with no provided parent gets null and must handle it.
 */
val bringIntoViewParent: l_2<BringIntoViewParent?> = e_2.a { null }

/*
 * Resolves a color resource id to a color int through ContextCompat.
 */
package app.support

import android.content.Context
import androidx.core.content.ContextCompat

fun Context.getColor(color: Int): Int = ContextCompat.getColor(this, color)

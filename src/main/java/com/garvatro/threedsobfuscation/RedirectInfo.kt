/*
 * Value holding an optional Uri and an optional text label.
 */
package com.garvatro.threedsobfuscation

import android.net.Uri

data class RedirectInfo(val uri: Uri?, val label: String?)

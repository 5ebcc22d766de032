// Stand-in for koin-android's Scope.androidContext() under the shrunk name the code calls.
package ry0

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

fun Scope.b(): Context = androidContext()

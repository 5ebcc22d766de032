// Stand-in for androidx.lifecycle:lifecycle-viewmodel-savedstate: DEFAULT_ARGS_KEY (the arguments of the activity,
// fragment or navigation entry that a ViewModel is made for) and the SavedStateHandle made from them.
@file:JvmName("SavedStateHandleSupport")
package androidx.lifecycle

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras

@JvmField
val DEFAULT_ARGS_KEY: CreationExtras.Key<Bundle> = object : CreationExtras.Key<Bundle> {}

fun CreationExtras.createSavedStateHandle(): SavedStateHandle {
    val args = this[DEFAULT_ARGS_KEY] ?: return SavedStateHandle()
    @Suppress("DEPRECATION")
    return SavedStateHandle(args.keySet().associateWith { args.get(it) })
}

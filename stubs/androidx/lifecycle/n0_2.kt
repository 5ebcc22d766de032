// Stand-in for androidx.lifecycle: the code's obfuscated name n0_2 for ViewModelStoreOwner.
package androidx.lifecycle

typealias n0_2 = ViewModelStoreOwner

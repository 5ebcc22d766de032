// Stand-in for androidx.lifecycle: the code's obfuscated name i0_2 for ViewModel.
package androidx.lifecycle

typealias i0_2 = ViewModel

// Stand-in for androidx.lifecycle: the code's obfuscated name h0_2 for MutableLiveData.
package androidx.lifecycle

typealias h0_2<T> = MutableLiveData<T>

// Stand-in for androidx.lifecycle:lifecycle-common: the code's obfuscated name h_2 for DefaultLifecycleObserver,
// whose onResume callback the code overrides under the name K.
package androidx.lifecycle

interface h_2 : DefaultLifecycleObserver {
    fun K(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) = K(owner)
}

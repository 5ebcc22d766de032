// Stand-in for androidx.lifecycle:lifecycle-common: the code's obfuscated name z_2 for LifecycleObserver.
package androidx.lifecycle

typealias z_2 = LifecycleObserver

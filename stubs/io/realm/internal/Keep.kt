// Stand-in for Realm's io.realm.internal.Keep (Realm is not served): a marker that keeps a class from shrinking.
package io.realm.internal

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
annotation class Keep

// Joins the name the code uses to kotlinx-coroutines' kotlinx.coroutines.flow.Flow (served library).
package kv0

typealias f_2<T> = kotlinx.coroutines.flow.Flow<T>

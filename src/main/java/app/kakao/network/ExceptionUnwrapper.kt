/*
 * Returns the exception held inside an SDK wrapper, or the throwable itself.
 */
package app.kakao.network

import com.kakao.sdk.network.ExceptionWrapper

internal fun Throwable.origin(): Throwable {
    return if (this is ExceptionWrapper) this.a() else this
}

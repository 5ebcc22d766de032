package com.garvatro.threedsobfuscation

import e7.a_2

/**
 * Passes the pattern "*.*" to d and a new AnalyticsEvents to c on the given object.
 */
object DalleRaConfigurer : (a_2) -> Unit {
    override fun invoke(dalleRaInterceptor: a_2) {
        dalleRaInterceptor.d("*.*")
        dalleRaInterceptor.c(AnalyticsEvents())
    }
}

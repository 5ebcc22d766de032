/*
 * Supplies proactive messaging dependencies: a Retrofit-built service, a millisecond wall clock,
 * and a cache made by d_2.a from a fixed file name, the context and e_2.b_2 over a new a_2.
 */
package app.support.proactive

import android.content.Context
import d21.c_2
import d21.d_2
import d21.e_2
import retrofit2.Retrofit
import u01.a_2
import zendesk.android.internal.proactivemessaging.ProactiveMessagingService

class ProactiveMessagingModule {
    fun provideProactiveMessagingService(retrofit: Retrofit): ProactiveMessagingService =
        retrofit.create(ProactiveMessagingService::class.java)

    /**
     * Each call of the returned function reads the current time anew.
     */
    fun provideClock(): () -> Long = { System.currentTimeMillis() }

    fun provideCache(context: Context): c_2 =
        d_2.a(ProactiveMessagingCacheFileName, context, e_2.b_2(a_2()))

    companion object {
        private const val ProactiveMessagingCacheFileName = "zendesk.android.internal.proactivemessaging"
    }
}

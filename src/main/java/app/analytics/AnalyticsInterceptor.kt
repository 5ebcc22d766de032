/*
 * An OkHttp interceptor, created only through its nested Builder, that passes each request
 * unchanged to the next link in the chain and returns that link's response.
 */
package app.analytics

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class AnalyticsInterceptor private constructor(
    builder: Builder
) : Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
    
    class Builder(private val context: Context) {
        
        /**
         * Returns the same builder so that calls can be chained before build().
         */
        fun setEnabled(enable: Boolean): Builder {
            return this
        }
        
        fun addCollector(collector: DataRetentionConfig): Builder {
            return this
        }
        
        fun build(): AnalyticsInterceptor {
            return AnalyticsInterceptor(this)
        }
    }
}

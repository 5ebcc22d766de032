/*
 * Holds a process-wide switch and a weakly held set of ignored objects: after enable, reportCrash
 * records its object, passes the throwable to b_2.c and c_2 when a0_2.q() returns true, then calls
 * rethrowOnMainThread.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import sd.b_2
import sd.c_2
import zc.a0_2
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    private var enabled = false

    /**
     * WeakHashMap keys let an ignored object be garbage-collected, after which isIgnored no longer
     * sees it.
     */
    private val ignoredObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun reportCrash(e: Throwable?, o: Any) {
        // Until enable has run, no object is recorded, so isIgnored returns false for everything.
        if (!enabled) return

        ignoredObjects.add(o)

        if (a0_2.q()) {
            b_2.c(e)
            c_2.a_2.b(e, c_2.c_3.FensaTix).g()
        }

        rethrowOnMainThread(e)
    }

    @JvmStatic
    fun isIgnored(o: Any): Boolean {
        return ignoredObjects.contains(o)
    }

    // Always false, so rethrowOnMainThread never posts anything.
    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun rethrowOnMainThread(e: Throwable?) {
        if (isEnabled()) {
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(e)
            }
        }
    }
}

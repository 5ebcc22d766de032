/*
 * Abstract base for session providers. It keeps the application Context and a non-empty app id,
 * and owns a SessionBinderImpl, exposed through getBinder, which answers binder queries.
 * Subclasses implement getSession and isReady, which that binder calls when it is invoked.
 */
package app.cast.session;

import android.content.Context;
import android.os.IBinder;
import commoninternal.Preconditions;

public abstract class SessionManagerBase {
    private final Context context;
    private final String appId;
    /**
     * Field initializers run before the constructor body, so the binder exists before context and
     * appId are set; it calls back into this object only when invoked.
     */
    private final SessionBinderImpl binder = new SessionBinderImpl(this, null);

    protected SessionManagerBase(Context context, String appId) {
        // Keeps the application context rather than the one passed in, so an Activity passed here
        // is not retained; a null context throws.
        this.context = Preconditions.checkNotNull(context).getApplicationContext();
        // checkNotEmpty rejects a null or empty app id, so getAppId never returns either.
        this.appId = Preconditions.checkNotEmpty(appId);
    }

    public final String getAppId() {
        return this.appId;
    }

    public final Context getContext() {
        return this.context;
    }

    public abstract Effect getSession(String sessionId);

    public final IBinder getBinder() {
        return this.binder;
    }

    public abstract boolean isReady();
}

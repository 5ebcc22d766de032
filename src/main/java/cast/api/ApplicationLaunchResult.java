/*
 * Immutable holder for the outcome of an application launch. The constructor captures the status,
 * app metadata, application status text, session id and launch flag, and each
 * CastClientApi.LaunchResult getter returns its field unchanged.
 */
package cast.api;

import castsdk.AppMetadata;
import castsdk.CastClientApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.VisibleForTesting;

/**
 * {@link ApplicationLaunchResult} contains the result when application launches.
 */
@VisibleForTesting
public final class ApplicationLaunchResult implements CastClientApi.LaunchResult {

    private final AppMetadata applicationMetadata;

    private final String applicationStatus;

    private final String sessionId;

    private final Status status;

    private final boolean wasLaunched;

    /**
     * Stores each argument as given, with no null checks, so a null passed in comes back from the
     * matching getter.
     */
    public ApplicationLaunchResult(Status status, AppMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.applicationStatus = applicationStatus;
        this.sessionId = sessionId;
        this.wasLaunched = wasLaunched;
    }

    @Override // CastClientApi.LaunchResult
    public final String getApplicationStatus() {
        return this.applicationStatus;
    }

    @Override // CastClientApi.LaunchResult
    public final boolean getWasLaunched() {
        return this.wasLaunched;
    }

    @Override // CastClientApi.LaunchResult
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override // CastClientApi.LaunchResult
    public final AppMetadata getApplicationMetadata() {
        return this.applicationMetadata;
    }
}

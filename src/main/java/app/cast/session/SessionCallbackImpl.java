/*
 * Turns launch, join, stop and disconnect requests for a CitySelectorNoResultsKt session into
 * calls on its Cast connection. Launch, stop and join first require a connection that reports
 * connected, and return quietly otherwise. They then cast the connection to CastClient and submit
 * a TaskApiCall write, each with its own method key: 8406 launch, 8407 join, 8409 stop. Launch and
 * join attach listeners that route the finished task to handleApplicationResult; stop attaches
 * none. disconnect delegates straight to onDisconnect.
 */
package app.cast.session;

import cast.CastClient;
import cast.CastConnection;
import cast.JoinApplicationCall;
import cast.LaunchOptions;
import castinternal.CastClientImpl;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class SessionCallbackImpl extends ExtraParams {
    final CitySelectorNoResultsKt castSession;

    SessionCallbackImpl(CitySelectorNoResultsKt citySelectorNoResultsKt, EmptyHolderTwo emptyHolderTwo) {
        this.castSession = citySelectorNoResultsKt;
    }

    @Override
    public final void launchApplication(String applicationId, LaunchOptions launchOptions) {
        // With no connection, or one that is not connected, the request is dropped: no call is
        // made, no task is created and no callback fires.
        if (CitySelectorNoResultsKt.getConnection(this.castSession) == null || !CitySelectorNoResultsKt.getConnection(this.castSession).isConnected()) {
            return;
        }
        CastConnection connection = CitySelectorNoResultsKt.getConnection(this.castSession);
        TaskApiCall.Builder builder = TaskApiCall.builder();
        // The cast requires the connection to be a CastClient; any other CastConnection would
        // throw ClassCastException here.
        CastClient client = (CastClient) connection;
        // The lambda captures applicationId and launchOptions and defers runLaunchApplication
        // until the API call executes, then hands it the client implementation and the task
        // completion source.
        client.doWrite(builder.run((RemoteCall<CastClientImpl, TaskCompletionSource>) (clientImpl, source) -> client.runLaunchApplication(applicationId,
                launchOptions, clientImpl, source)).setMethodKey(8406).build()).addOnCompleteListener(new LaunchCompleteListener(this));
    }

    @Override
    public final void disconnect(int reason) {
        // Needs no connection check; the reason code goes to onDisconnect unchanged.
        CitySelectorNoResultsKt.onDisconnect(this.castSession, reason);
    }

    @Override
    public final void stopApplication(String sessionId) {
        if (CitySelectorNoResultsKt.getConnection(this.castSession) == null || !CitySelectorNoResultsKt.getConnection(this.castSession).isConnected()) {
            return;
        }
        CastConnection connection = CitySelectorNoResultsKt.getConnection(this.castSession);
        TaskApiCall.Builder builder = TaskApiCall.builder();
        CastClient client = (CastClient) connection;
        // No completion listener is attached, so the result of a stop never reaches
        // handleApplicationResult.
        client.doWrite(builder.run((RemoteCall<CastClientImpl, TaskCompletionSource>) (clientImpl, source) -> client.runStopApplication(sessionId,
                clientImpl, source)).setMethodKey(8409).build());
    }

    @Override
    public final void joinApplication(String applicationId, String sessionId) {
        if (CitySelectorNoResultsKt.getConnection(this.castSession) == null || !CitySelectorNoResultsKt.getConnection(this.castSession).isConnected()) {
            return;
        }
        CastConnection connection = CitySelectorNoResultsKt.getConnection(this.castSession);
        TaskApiCall.Builder builder = TaskApiCall.builder();
        CastClient client = (CastClient) connection;
        // Join passes a ready-made JoinApplicationCall with both ids, instead of a lambda as
        // launch and stop do.
        client.doWrite(builder.run(new JoinApplicationCall(client, applicationId, sessionId, null)).setMethodKey(8407).build()).addOnCompleteListener(new JoinCompleteListener(this));
    }
}

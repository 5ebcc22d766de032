/*
 * Completion callback for the launch-application task. It passes the finished task, labelled
 * "launchApplication", along with the owning SessionCallbackImpl's castSession, to
 * handleApplicationResult.
 */
package app.cast.session;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LaunchCompleteListener implements OnCompleteListener {
    public final SessionCallbackImpl callback;

    public LaunchCompleteListener(SessionCallbackImpl sessionCallbackImpl) {
        this.callback = sessionCallbackImpl;
    }

    @Override
    public final void onComplete(Task task) {
        CitySelectorNoResultsKt.handleApplicationResult(this.callback.castSession, "launchApplication", task);
    }
}

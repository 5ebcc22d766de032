/*
 * Completion callback for the join-application task. It passes the finished task, labelled
 * "joinApplication", along with the owning SessionCallbackImpl's castSession, to
 * handleApplicationResult.
 */
package app.cast.session;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class JoinCompleteListener implements OnCompleteListener {
    public final SessionCallbackImpl callback;

    public JoinCompleteListener(SessionCallbackImpl sessionCallbackImpl) {
        this.callback = sessionCallbackImpl;
    }

    @Override
    public final void onComplete(Task task) {
        CitySelectorNoResultsKt.handleApplicationResult(this.callback.castSession, "joinApplication", task);
    }
}

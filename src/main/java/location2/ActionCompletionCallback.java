/*
 * Status callback that completes its Void task through the inherited result handling, then runs
 * the supplied action when the service finishes.
 */
package location2;

import com.google.android.gms.tasks.TaskCompletionSource;

final class ActionCompletionCallback extends StatusTaskCallback {
    private final ActionCallback action;
    
    public ActionCompletionCallback(final TaskCompletionSource<Void> taskCompletionSource, final ActionCallback action) {
        super(taskCompletionSource);
        this.action = action;
    }
    
    /**
     * Replaces the empty finish hook of StatusTaskCallback; the task itself is settled in
     * onResult.
     */
    @Override
    public final void onFinished() {
        this.action.run();
    }
}

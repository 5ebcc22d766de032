/*
 * Completes the TaskCompletionSource given at construction with whatever Bundle arrives through
 * BundleCallback's code 1 binder call.
 */
package cast.api;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class StatusTaskCallback extends BundleCallback {

  final TaskCompletionSource taskSource;

  StatusTaskCallback(CastClient client, TaskCompletionSource taskSource) {
    super();
    this.taskSource = taskSource;
  }

  @Override
  public final void onResultBundle(Bundle bundle) {
    // A second delivery would throw, because setResult on a completed source throws
    // IllegalStateException.
    taskSource.setResult(bundle);
  }

}

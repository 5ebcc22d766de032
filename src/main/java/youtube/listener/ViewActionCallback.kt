/*
 * Callback contract for dismissal and for binding a View with an onBound lambda.
 */
package youtube.listener

import android.view.View

public interface ViewActionCallback {
    public fun onDismissed()

    public fun bindView(view: View, onBound: () -> Unit)
}

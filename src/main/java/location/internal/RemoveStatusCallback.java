/*
 * Result callback used by both the register and remove operations. onResult takes the Status out
 * of the AccessLevelBuilder and passes it to the holder's a method, and release does nothing.
 */
package location.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.e_2;

final class RemoveStatusCallback extends PaymentViewState {
	private final e_2<Status> resultHolder;

	public RemoveStatusCallback(e_2<Status> resultHolder) {
		this.resultHolder = resultHolder;
	}

	@Override
	public final void onResult(AccessLevelBuilder accessLevelBuilder) {
		this.resultHolder.a(accessLevelBuilder.getStatus());
	}

	@Override
	public final void release() {
	}
}

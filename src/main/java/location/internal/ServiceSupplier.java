package location.internal;

import android.os.DeadObjectException;

/**
 * A supplier which gets the connected {@link LocationService} from a {@link ServiceHolder}.
 */
final class ServiceSupplier implements ServiceProvider<LocationService> {
	final ServiceHolder holder;

	ServiceSupplier(ServiceHolder holder) {
		this.holder = holder;
	}

	/**
	 * Returns whatever the holder currently has connected, so a lost binder surfaces here as
	 * DeadObjectException.
	 */
	public final LocationService getService() throws DeadObjectException {
		return (LocationService) this.holder.getConnectedService();
	}
}

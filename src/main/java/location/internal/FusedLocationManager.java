/*
 * Client-side registry that forwards location requests to a LocationService. Each method other
 * than removeAllUpdates and resetMockMode first calls checkConnected on the supplier's holder and
 * then fetches the service. serviceProvider must therefore be a ServiceSupplier, or the casts
 * throw ClassCastException. Listener and callback registrations are wrapped in relays stored in
 * maps keyed by the holder's b value, so registering the same key again reuses its relay and
 * removal can find it. mockMode mirrors the last mode the service accepted, which lets
 * resetMockMode undo it.
 */
package location.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

import common.Preconditions;
import location2.ConversationRepository;
import location2.LocationListener;

public final class FusedLocationManager {
	private final Context context;
	/**
	 * Each of the three maps is guarded by synchronizing on the map itself.
	 */
	private final Map<j_2.a_2<ConversationRepository>, LocationCallbackRelay> locationCallbacks;
	private final Map<j_2.a_2<LocationListener>, LocationListenerRelay> locationListeners;
	private final ServiceProvider<LocationService> serviceProvider;
	private final Map<j_2.a_2, FusedStatusCallbackStub> fusedCallbacks;
	/**
	 * Set only after the service call in setMockMode returns, so a RemoteException leaves the
	 * previous value in place.
	 */
	private boolean mockMode = false;

	public FusedLocationManager(Context context, ServiceProvider<LocationService> serviceProvider) {
		this.locationListeners = new HashMap<>();
		this.fusedCallbacks = new HashMap<>();
		this.locationCallbacks = new HashMap<>();
		this.context = context;
		this.serviceProvider = serviceProvider;
	}

	/**
	 * The tag, null included, is forwarded unchanged to the service.
	 */
	public final Location getLastLocationWithTag(String tag) throws RemoteException {
		((ServiceSupplier) this.serviceProvider).holder.checkConnected();
		return ((ServiceSupplier) this.serviceProvider).getService().getLastLocationWithTag(tag);
	}

	@Deprecated
	public final Location getLastLocation() throws RemoteException {
		((ServiceSupplier) this.serviceProvider).holder.checkConnected();
		return ((ServiceSupplier) this.serviceProvider).getService().getLastLocation();
	}

	public final void requestLocationUpdates(LocationRequest request, j_2<LocationListener> callbackHolder,
			AnalyticsEvents fusedProviderStub) throws RemoteException {
		((ServiceSupplier) this.serviceProvider).holder.checkConnected();
		j_2.a_2<LocationListener> key = callbackHolder.b();
		LocationListenerRelay locationListenerRelay = null;
		// A null key creates no relay and submits nothing, so the call returns without registering
		// anything.
		if (key != null) {
			Map map = this.locationListeners;
			// Lookup and insertion share one lock, so two registrations with the same key share
			// one relay; the put re-stores an existing relay unchanged.
			synchronized (map) {
				locationListenerRelay = this.locationListeners.get(key);
				if (locationListenerRelay == null) {
					locationListenerRelay = new LocationListenerRelay(callbackHolder);
				}
				this.locationListeners.put(key, locationListenerRelay);
			}
		}
		// The request is submitted after the lock is released. fusedProviderStub is cast to
		// IBinder, so a non-null value must also be a binder.
		if (locationListenerRelay != null) {
			((ServiceSupplier) this.serviceProvider).getService().submitRequest(
					new LocationRequestUpdateRequest(1,
							InternalLocationRequest.fromRequest(null, request), locationListenerRelay,
							null, null,
							(IBinder) fusedProviderStub));
		}
	}

	public final void requestLocationAvailabilityUpdates(InternalLocationRequest request,
			j_2<ConversationRepository> callbackHolder, AnalyticsEvents fusedProviderStub)
			throws RemoteException {
		((ServiceSupplier) this.serviceProvider).holder.checkConnected();
		j_2.a_2<ConversationRepository> key = callbackHolder.b();
		LocationCallbackRelay locationCallbackRelay = null;
		if (key != null) {
			Map map = this.locationCallbacks;
			synchronized (map) {
				locationCallbackRelay = this.locationCallbacks.get(key);
				if (locationCallbackRelay == null) {
					locationCallbackRelay = new LocationCallbackRelay(callbackHolder);
				}
				this.locationCallbacks.put(key, locationCallbackRelay);
			}
		}
		// This follows the same flow as requestLocationUpdates, except that the caller supplies
		// the InternalLocationRequest directly and the relay goes in a different constructor
		// argument position.
		if (locationCallbackRelay != null) {
			((ServiceSupplier) this.serviceProvider).getService().submitRequest(new LocationRequestUpdateRequest(1, request, null, null, locationCallbackRelay, (IBinder) fusedProviderStub));
		}
	}

	/**
	 * No relay or map entry is kept here, so removeAllUpdates does not cover registrations made
	 * this way.
	 */
	public final void requestLocationUpdatesPendingIntent(InternalLocationRequest request, PendingIntent pendingIntent, AnalyticsEvents analyticsEvents) throws RemoteException {
		((ServiceSupplier) this.serviceProvider).holder.checkConnected();
		((ServiceSupplier) this.serviceProvider).getService().submitRequest(LocationRequestUpdateRequest.forPendingIntent(request, pendingIntent, analyticsEvents));
	}

	public final void removeLocationUpdates(j_2.a_2<LocationListener> key, AnalyticsEvents analyticsEvents) throws RemoteException {
		((ServiceSupplier) this.serviceProvider).holder.checkConnected();
		// A null key is rejected before the lock is taken.
		Preconditions.checkNotNull(key, "Invalid null listener key");
		Map map = this.locationListeners;
		synchronized (map) {
			// Removal from the map, release of the relay and the removal request happen in that
			// order under the lock; an unknown key sends nothing to the service.
			LocationListenerRelay locationListenerRelay = this.locationListeners.remove(key);
			if (locationListenerRelay != null) {
				locationListenerRelay.release();
				((ServiceSupplier) this.serviceProvider).getService().submitRequest(LocationRequestUpdateRequest.forRemoveListener(locationListenerRelay, analyticsEvents));
			}
		}
	}

	public final void removeLocationAvailabilityUpdates(j_2.a_2<ConversationRepository> key, AnalyticsEvents analyticsEvents) throws RemoteException {
		((ServiceSupplier) this.serviceProvider).holder.checkConnected();
		Preconditions.checkNotNull(key, "Invalid null listener key");
		Map map = this.locationCallbacks;
		synchronized (map) {
			LocationCallbackRelay locationCallbackRelay = this.locationCallbacks.remove(key);
			if (locationCallbackRelay != null) {
				locationCallbackRelay.release();
				((ServiceSupplier) this.serviceProvider).getService().submitRequest(LocationRequestUpdateRequest.forRemoveCallback(locationCallbackRelay, analyticsEvents));
			}
		}
	}

	public final void setMockMode(boolean z) throws RemoteException {
		((ServiceSupplier) this.serviceProvider).holder.checkConnected();
		((ServiceSupplier) this.serviceProvider).getService().setMockMode(z);
		this.mockMode = z;
	}

	/**
	 * No connection check is made here, and each removal carries null analytics events. Each map
	 * is cleared only after its loop finishes, so a RemoteException partway through leaves that
	 * map and the later maps untouched.
	 */
	public final void removeAllUpdates() throws RemoteException {
		Map map = this.locationListeners;
		synchronized (map) {
			for (LocationListenerRelay locationListenerRelay : this.locationListeners.values()) {
				if (locationListenerRelay != null) {
					((ServiceSupplier) this.serviceProvider).getService().submitRequest(LocationRequestUpdateRequest.forRemoveListener(locationListenerRelay, null));
				}
			}
			this.locationListeners.clear();
		}
		map = this.locationCallbacks;
		synchronized (map) {
			for (LocationCallbackRelay locationCallbackRelay : this.locationCallbacks.values()) {
				if (locationCallbackRelay != null) {
					((ServiceSupplier) this.serviceProvider).getService().submitRequest(LocationRequestUpdateRequest.forRemoveCallback(locationCallbackRelay, null));
				}
			}
			this.locationCallbacks.clear();
		}
		map = this.fusedCallbacks;
		synchronized (map) {
			for (FusedStatusCallbackStub fusedLocationProviderStub : this.fusedCallbacks.values()) {
				if (fusedLocationProviderStub != null) {
					((ServiceSupplier) this.serviceProvider).getService().submitFusedRequest(new LocationRequestUpdate(2, null, fusedLocationProviderStub, null));
				}
			}
			this.fusedCallbacks.clear();
		}
	}

	public final void resetMockMode() throws RemoteException {
		// The service is called only if this manager itself turned mock mode on; a manager that
		// never enabled it sends nothing.
		if (this.mockMode) {
			setMockMode(false);
		}
	}
}

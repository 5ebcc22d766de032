/*
 * Safe-parcel message sent through LocationService.submitFusedRequest, holding a version code, an
 * optional DeviceOrientationRequestInternal and two optional callbacks. The constructor takes raw
 * binders, as LocationRequestUpdateCreator supplies them, and turns each into an interface object.
 * writeToParcel reverses this with asBinder, writes nulls as nulls, and uses field ids 1 to 4,
 * which the creator reads back.
 */
package location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import location2.FusedLocationProvider;
import location2.FusedLocationProviderStub;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class LocationRequestUpdate extends AbstractSafeParcelable {
	public static final Parcelable.Creator<LocationRequestUpdate> CREATOR = new LocationRequestUpdateCreator();
	final FusedLocationProvider callback;
	final AnalyticsEvents fusedCallback;
	final DeviceOrientationRequestInternal request;
	final int versionCode;

	LocationRequestUpdate(int versionCode, DeviceOrientationRequestInternal request, IBinder callback, IBinder fusedCallback) {
		AnalyticsEvents analyticsEvents = null;
		this.versionCode = versionCode;
		this.request = request;
		// A null binder gives a null callback, and writeToParcel writes that null back out.
		this.callback = callback == null ? null : FusedLocationProviderStub.asInterface(callback);
		if (fusedCallback != null) {
			// If the binder lives in this process and is an AnalyticsEvents, queryLocalInterface
			// returns its own object, which is used directly. A remote binder, or a local object
			// of another type, is wrapped in a RenreLixViewModel instead.
			IInterface queryLocalInterface = fusedCallback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
			analyticsEvents = queryLocalInterface instanceof AnalyticsEvents ? (AnalyticsEvents) queryLocalInterface : new RenreLixViewModel(fusedCallback);
		}
		this.fusedCallback = analyticsEvents;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int a = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
		SafeParcelWriter.writeParcelable(parcel, 2, this.request, i, false);
		IInterface iInterface = this.callback;
		SafeParcelWriter.writeIBinder(parcel, 3, iInterface == null ? null : iInterface.asBinder(), false);
		iInterface = this.fusedCallback;
		SafeParcelWriter.writeIBinder(parcel, 4, iInterface != null ? iInterface.asBinder() : null, false);
		SafeParcelWriter.finishObjectHeader(parcel, a);
	}
}

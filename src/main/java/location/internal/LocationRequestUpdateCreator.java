/*
 * Reads a LocationRequestUpdate back from a parcel: ids 1 to 4 fill the version code, the request
 * and the two binders, and any other id is handed to SafeParcelReader.C. The loop runs until the
 * end position obtained first. Missing fields leave the version at 1 and the rest null, and the
 * constructor turns null binders into null callbacks.
 */
package location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestUpdateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.D(parcel);
		int i = 1;
		DeviceOrientationRequestInternal deviceOrientationRequestInternal = null;
		IBinder iBinder = null;
		IBinder iBinder2 = null;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.u(parcel);
			switch (SafeParcelReader.m(header)) {
				case 1:
					i = SafeParcelReader.w(parcel, header);
					break;
				case 2:
					deviceOrientationRequestInternal = SafeParcelReader.f(parcel, header, DeviceOrientationRequestInternal.CREATOR);
					break;
				case 3:
					iBinder = SafeParcelReader.v(parcel, header);
					break;
				case 4:
					iBinder2 = SafeParcelReader.v(parcel, header);
					break;
				default:
					SafeParcelReader.C(parcel, header);
					break;
			}
		}
		SafeParcelReader.l(parcel, end);
		return new LocationRequestUpdate(i, deviceOrientationRequestInternal, iBinder, iBinder2);
	}

	@Override
	public final Object[] newArray(int i) {
		return new LocationRequestUpdate[i];
	}
}

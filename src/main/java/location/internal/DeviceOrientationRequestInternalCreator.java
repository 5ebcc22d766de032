/*
 * Rebuilds a DeviceOrientationRequestInternal from a parcel written by its writeToParcel. It
 * starts from the shared empty request, the empty client list and a null tag, and overwrites each
 * one when id 1, 2 or 3 appears. Any other id is handed to SafeParcelReader.C, and the loop stops
 * at the end position obtained before it starts.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

import common.ClientIdentity;
import location2.ChallengeStatus;

public final class DeviceOrientationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.D(parcel);
        // If the parcel lacks a field, its default stays; a parcel with no fields therefore yields
        // EMPTY_REQUEST, EMPTY_CLIENTS and a null tag.
        ChallengeStatus challengeStatus = DeviceOrientationRequestInternal.EMPTY_REQUEST;
        List list = DeviceOrientationRequestInternal.EMPTY_CLIENTS;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            if (fieldId == 1) {
                challengeStatus = SafeParcelReader.f(parcel, header, ChallengeStatus.CREATOR);
            } else if (fieldId == 2) {
                list = SafeParcelReader.k(parcel, header, ClientIdentity.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.C(parcel, header);
            } else {
                str = SafeParcelReader.g(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new DeviceOrientationRequestInternal(challengeStatus, list, str);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every slot null.
        return new DeviceOrientationRequestInternal[i];
    }
}

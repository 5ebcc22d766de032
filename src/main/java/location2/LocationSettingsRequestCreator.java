/*
 * Reads a ConversationStore from a safe parcel. Field 1 is a typed list of LocationRequest, fields
 * 2 and 3 are booleans, and field 5 is a nested SessionInfo parsed with its own creator. Missing
 * fields keep their defaults: null for the list and the session, false for the booleans. Field id
 * 4 and all unknown ids are skipped.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationSettingsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        boolean booleanField2 = false;
        boolean booleanField3 = false;
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        SessionInfo sessionInfo = null;
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                        else {
                            sessionInfo = SafeParcelReader.createParcelable(parcel, header, SessionInfo.CREATOR);
                        }
                    }
                    else {
                        booleanField3 = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                else {
                    booleanField2 = SafeParcelReader.readBoolean(parcel, header);
                }
            }
            else {
                // createTypedList builds each element with LocationRequest.CREATOR, so the list
                // holds LocationRequest objects even though its type is a raw ArrayList.
                list = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Example: a parcel carrying only field 2 set to true gives (null, true, false, null).
        return new ConversationStore(list, booleanField2, booleanField3, sessionInfo);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ConversationStore[n];
    }
}

/*
 * Reads a SessionInfo from a safe parcel. It maps field 1 to id, field 2 to secondaryId and field
 * 5 to label, and skips any other id.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // All three strings start out empty, so an absent field gives an empty string instead of
        // null.
        String id = "";
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        String secondaryId = "";
        String label = id;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                    else {
                        label = SafeParcelReader.createString(parcel, header);
                    }
                }
                else {
                    secondaryId = SafeParcelReader.createString(parcel, header);
                }
            }
            else {
                id = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws unless parsing stopped exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is label, id, secondaryId, which differs from field id order. Example:
        // fields 1=a, 2=b and 5=c give label c, id a and secondaryId b.
        return new SessionInfo(label, id, secondaryId);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new SessionInfo[n];
    }
}

/*
 * Rebuilds a LocationRequestData from a safe-parcel stream by reading tagged fields until the
 * object's end offset. Fields 1 and 2 are ints that default to 1, and fields 3 and 4 are longs
 * that default to -1. Any other field id is skipped, so a parcel with extra fields can still be
 * read.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        long longField4 = -1L;
        long longField3 = -1L;
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField2 = 1;
        int intField1 = 1;
        // Fields may arrive in any order, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                        else {
                            longField4 = SafeParcelReader.readLong(parcel, header);
                        }
                    }
                    else {
                        longField3 = SafeParcelReader.readLong(parcel, header);
                    }
                }
                else {
                    intField2 = SafeParcelReader.readInt(parcel, header);
                }
            }
            else {
                intField1 = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the reads did not stop exactly at the end offset from the header, instead of
        // returning a partly read object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Example: a parcel with only field 3 set to 5000 yields (1, 1, 5000, -1).
        return new LocationRequestData(intField1, intField2, longField3, longField4);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new LocationRequestData[n];
    }
}

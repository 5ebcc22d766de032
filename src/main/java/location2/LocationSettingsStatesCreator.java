/*
 * Restores a LocationSettingsStates from a safe parcel by looping over tagged fields up to the end
 * offset from the object header. Ids 1 to 6 map, in order, to GPS usable, network usable, BLE
 * usable, GPS present, network present and BLE present. Each flag stays false when its field is
 * absent, and other ids are skipped.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationSettingsStatesCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean gpsUsable = false;
        boolean networkLocationUsable = false;
        boolean bleUsable = false;
        boolean gpsPresent = false;
        boolean networkLocationPresent = false;
        boolean blePresent = false;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            // If the same id appears twice, the later value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: {
                    gpsUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 2: {
                    networkLocationUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3: {
                    bleUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 4: {
                    gpsPresent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 5: {
                    networkLocationPresent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 6: {
                    blePresent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                default: {
                    // Skipping moves past the field by the size stored in its header, so fields
                    // the creator does not know do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Throws when the position after the loop differs from the end offset, for example when a
        // field's size ran past the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsStates(gpsUsable, networkLocationUsable, bleUsable, gpsPresent, networkLocationPresent, blePresent);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new LocationSettingsStates[n];
    }
}

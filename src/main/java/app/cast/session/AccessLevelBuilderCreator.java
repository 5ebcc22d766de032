/*
 * Rebuilds an AccessLevelBuilder from a Parcel written in the SafeParcel layout. createFromParcel
 * reads the object header to learn where this object's data ends. It then reads field after field
 * until that position, dispatching on each field id from 2 to 15 into a local variable and
 * skipping ids it does not know. After checking that reading stopped exactly at the end, it passes
 * all fourteen values to the AccessLevelBuilder constructor. newArray completes the
 * Parcelable.Creator contract.
 */
package app.cast.session;

import android.os.Parcel;
import android.os.Parcelable;

import cast.LaunchOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AccessLevelBuilderCreator implements Parcelable.Creator<AccessLevelBuilder> {
    @Override
    public final AccessLevelBuilder[] newArray(int size) {
        return new AccessLevelBuilder[size];
    }

    @Override
    public final AccessLevelBuilder createFromParcel(Parcel parcel) {
        // These locals double as defaults: an id absent from the parcel leaves false, null, 0 or
        // 0.0 in the built object, so a parcel with no fields yields an object with all defaults.
        boolean stopReceiverOnEnd = false;
        ArrayList<String> namespaces = null;
        ArrayList<String> field13 = null;
        LaunchOptions launchOptions = null;
        com.google.android.gms.cast.framework.media.a_2 mediaOptions = null;
        String applicationId = null;
        boolean resumeSavedSession = false;
        boolean reconnectionEnabled = false;
        boolean ipv6Enabled = false;
        boolean field11 = false;
        boolean field12 = false;
        boolean field14 = false;
        int field15 = 0;
        double volumeDelta = 0.0d;
        // validateObjectHeader consumes the object header and returns the absolute data position
        // where this object's fields stop; the loop below reads until dataPosition reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            // Each field begins with a header that packs its id and size; getFieldId pulls out the
            // id that selects the branch, and the reader methods use the size.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    applicationId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    namespaces = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 4:
                    stopReceiverOnEnd = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    launchOptions = SafeParcelReader.createParcelable(parcel, header, LaunchOptions.CREATOR);
                    break;
                case 6:
                    resumeSavedSession = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    mediaOptions = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.cast.framework.media.a_2.CREATOR);
                    break;
                case 8:
                    reconnectionEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    volumeDelta = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 10:
                    ipv6Enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    field13 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 14:
                    field14 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    field15 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are stepped over using the size in their header, so a parcel
                    // that carries extra fields still reads instead of failing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the last field read past end, so a size in the data that does not match its
        // object is caught here rather than corrupting later reads.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order 2 through 15, so a new field needs its own case above
        // and a matching position in this call.
        return new AccessLevelBuilder(applicationId, namespaces, stopReceiverOnEnd, launchOptions, resumeSavedSession, mediaOptions, reconnectionEnabled, volumeDelta, ipv6Enabled, field11, field12, field13, field14, field15);
    }
}

/*
 * Deprecated parcelable holding three strings, written as safe-parcel fields 1, 2 and 5 and read
 * back by SessionInfoCreator.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

@Deprecated
public final class SessionInfo extends AbstractSafeParcelable {
    private final String label;
    private final String id;
    private final String secondaryId;
    public static final Parcelable.Creator<SessionInfo> CREATOR = new SessionInfoCreator();
    
    SessionInfo(final String label, final String id, final String secondaryId) {
        super();
        this.label = label;
        this.id = id;
        this.secondaryId = secondaryId;
    }
    
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        final int objectHeader = SafeParcelWriter.beginObjectHeader(dest);
        // Field ids do not follow constructor order: id is 1, secondaryId is 2 and label is 5, and
        // the creator must use the same mapping.
        SafeParcelWriter.writeString(dest, 1, this.id, false);
        SafeParcelWriter.writeString(dest, 2, this.secondaryId, false);
        // Because the last argument is false, a null string is left out, and the creator then
        // falls back to its empty-string default.
        SafeParcelWriter.writeString(dest, 5, this.label, false);
        SafeParcelWriter.finishObjectHeader(dest, objectHeader);
    }
}

/*
 * Carries a settings-check outcome across processes. writeToParcel stores the status as field 1
 * and the settings states as field 2, and LocationSettingsResultCreator reads those same ids back.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Result of a location settings check: the call {@link Status} together with the current
 * {@link LocationSettingsStates}.
 */
public final class LocationSettingsResult extends AbstractSafeParcelable implements Result {
    private final Status status;
    private final LocationSettingsStates settings;
    /**
     * The parcel machinery uses this to rebuild instances, so its field ids must stay in step with
     * writeToParcel.
     */
    public static final Parcelable.Creator<LocationSettingsResult> CREATOR = new LocationSettingsResultCreator();
    
    public LocationSettingsResult(final Status status, final LocationSettingsStates settings) {
        super();
        this.status = status;
        this.settings = settings;
    }
    
    /**
     * Returns the current settings of location services.
     *
     * @return Current settings.
     */
    public LocationSettingsStates getSettings() {
        return this.settings;
    }
    
    @Override
    public Status getStatus() {
        return this.status;
    }
    
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // beginObjectHeader reserves room for the total size, and finishObjectHeader fills it in,
        // so the two calls must enclose every field write.
        final int objectHeader = SafeParcelWriter.beginObjectHeader(dest);
        // Because the last argument is false, a null value is left out of the parcel entirely, and
        // the creator then leaves that field null.
        SafeParcelWriter.writeParcelable(dest, 1, this.getStatus(), flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, this.getSettings(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectHeader);
    }
}

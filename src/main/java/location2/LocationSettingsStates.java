/*
 * Immutable snapshot of six flags: whether GPS, network location and BLE are usable, and whether
 * each is present. writeToParcel sends them as safe-parcel boolean fields 1 to 6 in constructor
 * order. LocationSettingsStatesCreator, installed as CREATOR in the static block, reads the same
 * ids back.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class LocationSettingsStates extends AbstractSafeParcelable
{
    private final boolean gpsUsable;
    private final boolean networkLocationUsable;
    private final boolean bleUsable;
    private final boolean gpsPresent;
    private final boolean networkLocationPresent;
    private final boolean blePresent;
    public static final Parcelable.Creator<LocationSettingsStates> CREATOR;
    
    /**
     * Argument order matches field ids 1 to 6 in writeToParcel and in the creator, so swapping two
     * arguments would silently exchange those flags.
     */
    public LocationSettingsStates(final boolean gpsUsable, final boolean networkLocationUsable, final boolean bleUsable, final boolean gpsPresent, final boolean networkLocationPresent, final boolean blePresent) {
        super();
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
        this.bleUsable = bleUsable;
        this.gpsPresent = gpsPresent;
        this.networkLocationPresent = networkLocationPresent;
        this.blePresent = blePresent;
    }
    
    public boolean isBlePresent() {
        return this.blePresent;
    }
    
    public boolean isBleUsable() {
        return this.bleUsable;
    }
    
    public boolean isGpsPresent() {
        return this.gpsPresent;
    }
    
    public boolean isGpsUsable() {
        return this.gpsUsable;
    }
    
    /**
     * Only GPS and network usability count here, and BLE is ignored. Example: gps false and
     * network true gives true, while both false gives false even when bleUsable is true.
     */
    public boolean isLocationUsable() {
        return this.gpsUsable || this.networkLocationUsable;
    }
    
    public boolean isNetworkLocationPresent() {
        return this.networkLocationPresent;
    }
    
    public boolean isNetworkLocationUsable() {
        return this.networkLocationUsable;
    }
    
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final int objectHeader = SafeParcelWriter.beginObjectHeader(dest);
        // Each field is written through its getter, so each id pairs with the flag that getter
        // returns.
        SafeParcelWriter.writeBoolean(dest, 1, this.isGpsUsable());
        SafeParcelWriter.writeBoolean(dest, 2, this.isNetworkLocationUsable());
        SafeParcelWriter.writeBoolean(dest, 3, this.isBleUsable());
        SafeParcelWriter.writeBoolean(dest, 4, this.isGpsPresent());
        SafeParcelWriter.writeBoolean(dest, 5, this.isNetworkLocationPresent());
        SafeParcelWriter.writeBoolean(dest, 6, this.isBlePresent());
        SafeParcelWriter.finishObjectHeader(dest, objectHeader);
    }
    
    static {
        CREATOR = new LocationSettingsStatesCreator();
    }
}

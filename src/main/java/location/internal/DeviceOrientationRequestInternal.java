/*
 * Holds a ChallengeStatus, a list of ClientIdentity entries and a string tag, and writes them into
 * a safe parcel so they can cross processes. writeToParcel stores them under field ids 1, 2 and 3,
 * and DeviceOrientationRequestInternalCreator reads those same ids back. When a parcel lacks ids 1
 * or 2, the creator uses EMPTY_REQUEST and EMPTY_CLIENTS instead, so those static defaults must
 * exist before any instance is read. equals compares all three fields, while hashCode uses only
 * the request.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.Collections;
import java.util.List;

import common.ClientIdentity;
import common.Objects;
import location2.ChallengeStatus;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class DeviceOrientationRequestInternal extends AbstractSafeParcelable {
	public static final Parcelable.Creator<DeviceOrientationRequestInternal> CREATOR = new DeviceOrientationRequestInternalCreator();
	@VisibleForTesting
	static final List<ClientIdentity> EMPTY_CLIENTS;
	static final ChallengeStatus EMPTY_REQUEST;
	final List<ClientIdentity> clients;
	final ChallengeStatus request;
	final String tag;

	static {
		// These shared defaults are what the creator assigns when field 1 or 2 is absent, so every
		// instance read without those fields refers to these same two objects.
		EMPTY_REQUEST = new ChallengeStatus();
		EMPTY_CLIENTS = Collections.emptyList();
	}

	DeviceOrientationRequestInternal(ChallengeStatus deviceOrientationRequest,
									 List<ClientIdentity> trustedClients, String str) {
		this.request = deviceOrientationRequest;
		this.clients = trustedClients;
		this.tag = str;
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof DeviceOrientationRequestInternal)) {
			return false;
		}
		DeviceOrientationRequestInternal other = (DeviceOrientationRequestInternal) obj;
		return Objects.equal(this.request, other.request) && Objects.equal(this.clients, other.clients)
				&& Objects.equal(this.tag, other.tag);
	}

	@Override
	public final int hashCode() {
		// Equal objects have equal requests, so hashing on the request alone stays consistent with
		// equals; a null request makes this throw NullPointerException.
		return this.request.hashCode();
	}

	@Override
	public final String toString() {
		String valueOf = String.valueOf(this.request);
		String valueOf2 = String.valueOf(this.clients);
		String str = this.tag;
		int length = valueOf.length();
		int length2 = valueOf2.length();
		int length3 = String.valueOf(str).length();
		// 77 is the combined length of the four literals appended below (58 + 10 + 7 + 2), so the
		// capacity fits the result exactly. For example, a 10-character request string, clients
		// "[]" and tag "t" give 90. String.valueOf counts a null tag as the four characters that
		// append writes for it.
		StringBuilder sb = new StringBuilder(length + 77 + length2 + length3);
		sb.append("DeviceOrientationRequestInternal{deviceOrientationRequest=");
		sb.append(valueOf);
		sb.append(", clients=");
		sb.append(valueOf2);
		sb.append(", tag='");
		sb.append(str);
		sb.append("'}");
		return sb.toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int a = SafeParcelWriter.beginObjectHeader(parcel);
		// These ids must stay in step with the ids the creator switches on; changing one side
		// alone would misplace fields when reading.
		SafeParcelWriter.writeParcelable(parcel, 1, this.request, i, false);
		SafeParcelWriter.writeTypedList(parcel, 2, this.clients, false);
		SafeParcelWriter.writeString(parcel, 3, this.tag, false);
		SafeParcelWriter.finishObjectHeader(parcel, a);
	}
}

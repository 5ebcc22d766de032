/*
 * A concrete FusedLocationProviderStub with no members of its own, which FusedLocationManager
 * keeps in its fusedCallbacks map.
 */
package location.internal;

import location2.FusedLocationProviderStub;

final class FusedStatusCallbackStub extends FusedLocationProviderStub {
}

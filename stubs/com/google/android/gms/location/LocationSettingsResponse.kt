// Stand-in for Play services location (com.google.android.gms:play-services-location), which is not
// served: the answer of a settings check.
package com.google.android.gms.location

class LocationSettingsResponse(val locationSettingsStates: LocationSettingsStates?)

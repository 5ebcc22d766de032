// Stand-in for Play services location (com.google.android.gms:play-services-location), which is not
// served: the state of the device's location settings.
package com.google.android.gms.location

class LocationSettingsStates(val isLocationUsable: Boolean, val isLocationPresent: Boolean = isLocationUsable)

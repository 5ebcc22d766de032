// Stand-in for Play services location (com.google.android.gms:play-services-location), which is not
// served: whether any provider can give locations.
package com.google.android.gms.location

class LocationAvailability(val isLocationAvailable: Boolean)

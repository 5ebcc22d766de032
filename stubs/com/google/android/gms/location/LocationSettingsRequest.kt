// Stand-in for Play services location (com.google.android.gms:play-services-location), which is not
// served: a check of the device's location settings.
package com.google.android.gms.location

class LocationSettingsRequest private constructor() {
    class Builder {
        fun build(): LocationSettingsRequest = LocationSettingsRequest()
    }
}

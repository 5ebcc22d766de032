// Stand-in for Optimizely's com.optimizely.ab.config.Variation: the variation's key.
package com.optimizely.ab.config

class Variation(val key: String)

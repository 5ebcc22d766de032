package com.jalverex.fever.ui

import codedetail.TrackingValueHolder

/**
 * A view that reports a tracking value once it is seen; the visibility tracker reads it as a
 * [TrackingValueHolder].
 */
interface Trackable : TrackingValueHolder

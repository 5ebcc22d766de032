/*
 * Wraps a single AppUrl in an internal, read-only holder.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.AppUrl

internal class AppUrlHolder(val appUrl: AppUrl)

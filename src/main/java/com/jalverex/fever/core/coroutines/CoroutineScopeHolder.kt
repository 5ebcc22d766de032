package com.jalverex.fever.core.coroutines

import kotlinx.coroutines.CoroutineScope

/** The scope a screen hands to the code it configures, so that their work ends with the screen. */
class CoroutineScopeHolder(val scope: CoroutineScope)

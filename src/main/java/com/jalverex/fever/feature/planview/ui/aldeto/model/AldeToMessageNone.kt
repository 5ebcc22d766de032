/*
 * Singleton AldeToMessage that stands for no message, typed as UNKNOWN.
 */
package com.jalverex.fever.feature.planview.ui.aldeto.model

import androidx.annotation.Keep

import y70.AldeToMessage

@Keep
data object AldeToMessageNone : AldeToMessage(AldeToMessageType.UNKNOWN.type)

package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * UNKNOWN has no wire name, so only "top_up" and "withdrawal" map to named values.
 */
@Keep
enum class TransactionTypeDTO {
    UNKNOWN,
    @g_2(name = "top_up") TOP_UP,
    @g_2(name = "withdrawal") WITHDRAWAL,
}

package com.jalverex.fever.events.plan.ui.fragment.detail

import java.io.Serializable

/** The page that [PlanDetailCommonHolderFragment] holds. */
interface PlanDetailCommonHolder {
    enum class Type : Serializable {
        PLAN_DETAIL,
        SHOP
    }
}

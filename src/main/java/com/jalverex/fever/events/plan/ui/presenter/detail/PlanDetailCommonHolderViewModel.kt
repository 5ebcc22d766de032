package com.jalverex.fever.events.plan.ui.presenter.detail

/** The plan page holder's purchase flow, as the holder's [com.jalverex.fever.events.plan.ui.fragment.detail.ViewModelFactory] names it. */
typealias PlanDetailCommonHolderViewModel = app.plan.booking.PurchaseFlowViewModel

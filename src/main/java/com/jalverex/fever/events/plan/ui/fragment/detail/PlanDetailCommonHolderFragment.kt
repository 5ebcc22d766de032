package com.jalverex.fever.events.plan.ui.fragment.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.search3.Parameters
import com.jalverex.fever.R
import com.jalverex.shared_ui.base.BaseFragment

/**
 * Holds the page that [com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity] opens and
 * hands it the plan, session, tracking and referral arguments under the keys it reads.
 */
class PlanDetailCommonHolderFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = requireArguments().getSerializable("arg_plan_type") as PlanDetailNavigation.FragmentType
        if (childFragmentManager.findFragmentByTag(type.getFragmentTag()) == null) {
            val args = requireArguments()
            @Suppress("UNCHECKED_CAST")
            val page = PlanDetailNavigation.createFragment(
                args.getString("arg_plan_id"), args.getString("arg_session_id"), args.getString("arg_plan_shop_id"),
                args.getInt("arg_position_in_calendar"), args.getInt("arg_purchase_index"), args.getString("arg_purchase_source"),
                args.getSerializable("tracking_info") as? Parameters, type,
                args.getString("referral_code"), args.getSerializable("arg_params") as HashMap<String, String?>, null,
            ) as Fragment
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, page, type.getFragmentTag()).commit()
        }
    }

    companion object {
        fun newInstance(
            planId: String,
            shopId: String,
            sessionId: String?,
            positionInCalendar: Int,
            purchaseIndex: Int,
            purchaseSource: String?,
            trackingInfo: Parameters?,
            type: PlanDetailNavigation.FragmentType,
            referralCode: String?,
            params: Map<String, String>,
        ) = PlanDetailCommonHolderFragment().apply {
            arguments = Bundle().apply {
                putString("arg_plan_id", planId)
                putString("arg_plan_shop_id", shopId)
                putString("arg_session_id", sessionId)
                putInt("arg_position_in_calendar", positionInCalendar)
                putInt("arg_purchase_index", purchaseIndex)
                putString("arg_purchase_source", purchaseSource)
                putSerializable("tracking_info", trackingInfo)
                putString("referral_code", referralCode)
                putSerializable("arg_params", HashMap(params))
                putSerializable("arg_plan_type", type)
            }
        }
    }
}

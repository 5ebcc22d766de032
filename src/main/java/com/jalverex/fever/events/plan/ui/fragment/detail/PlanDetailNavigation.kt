/*
 * Declares the callbacks a plan-detail or shop screen offers its host, together with a Launcher
 * that builds such a screen. createFragment packs every argument into a Bundle under fixed string
 * keys and picks the class from FragmentType. These keys must match whatever the created screens
 * read back. Each FragmentType also carries its own tag string.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import android.os.Bundle
import app.cart.CreateCartView
import com.jalverex.fever.events.shop.ui.fragment.ShopFragment
import java.io.Serializable
import java.util.HashMap
import app.search3.Parameters

interface PlanDetailNavigation {
    fun closeDetail()

    fun refresh()

    fun onEventReceived(createCartView: CreateCartView)

    companion object Launcher {
        fun createFragment(
            planId: String?,
            sessionId: String?,
            shopId: String?,
            positionInCalendar: Int,
            purchaseIndex: Int,
            purchaseSource: String?,
            trackingInfo: Parameters?,
            type: FragmentType,
            referralCode: String?,
            params: HashMap<String, String?>,
            channel: String?
        ): PlanDetailNavigation {
            // Null strings are stored as null. Tracking info and params go in as Serializable
            // values, which a HashMap satisfies.
            val bundle = Bundle().apply {
                putString("arg_plan_id", planId)
                putString("arg_plan_shop_id", shopId)
                putString("arg_session_id", sessionId)
                putInt("arg_position_in_calendar", positionInCalendar)
                putInt("arg_purchase_index", purchaseIndex)
                putString("arg_purchase_source", purchaseSource)
                putSerializable("tracking_info", trackingInfo)
                putString("referral_code", referralCode)
                putSerializable("arg_params", params)
                putString("arg_channel", channel)
            }
            // The when covers both constants with no else branch, so adding a FragmentType
            // constant requires a new branch here.
            return when (type) {
                FragmentType.PLAN_DETAIL -> {
                    PlanDetailFragment()
                }
                FragmentType.SHOP -> {
                    ShopFragment()
                }
            }.apply {
                arguments = bundle
            }
        }
    }

    /**
     * Serializable lets a FragmentType value be stored in a Bundle or written with
     * writeSerializable.
     */
    enum class FragmentType(private val fragmentTag: String) : Serializable {
        PLAN_DETAIL("NewPlanDetailFragment"),
        SHOP("ShopTag");

        /**
         * The tag differs from the constant name: SHOP gives "ShopTag".
         */
        fun getFragmentTag() = fragmentTag
    }
}

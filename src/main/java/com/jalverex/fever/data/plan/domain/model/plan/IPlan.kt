/*
 * Contract for a plan: numeric id, title, share URL and date-range parameters.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import app.search3.Parameters

interface IPlan {
    val id : Long
    val title : String
    val shareUrl : String
    val dateRange : Parameters
}

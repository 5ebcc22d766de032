package com.jalverex.fever.home.foryou.model

/**
 * Represents the type of a plan.
 */
enum class PlanType() {
    /**
     * The plan is a standard type plan.
     */
    STANDARD,

    /**
     * The plan is a giveaway plan.
     */
    GIVEAWAY,

    /**
     * The plan is a growth plan.
     */
    GROWTH,

    /**
     * The plan is a waitlist plan.
     */
    WAITLIST;

    /**
     * An empty companion still allows extension functions to be declared on PlanType.Companion.
     */
    companion object
}

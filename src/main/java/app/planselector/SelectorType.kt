/*
 * Lists the selector experiment toggles as singleton data objects of a sealed Toggle subclass,
 * each supplying the title string that identifies it. Classes in this package pass these objects
 * to ExperimentManager.isFeatureEnabled to read their state.
 */
package app.planselector

import app.control.Toggle

sealed class SelectorType : Toggle() {
    /**
     * Empty companion object, present so extensions can be declared on SelectorType.Companion.
     */
    companion object;

    data object SelectorQuantityMatchingRules : SelectorType() {
        override val title: String = "SELECTOR_QUANTITY_MATCHING_RULES_ANDROID"
    }

    data object PlanDetailLanguageSelector : SelectorType() {
        override val title: String = "PLAN_DETAIL_LANGUAGE_SELECTOR_ANDROID"
    }

    data object SessionLabelInfo : SelectorType() {
        override val title: String = "SESSION_LABEL_INFO_ANDROID"
    }

    data object PlanUrgency : SelectorType() {
        override val title: String = "PLAN_URGENCY_ANDROID"
    }

    data object DetailedMultiSessionSelector : SelectorType() {
        override val title: String = "DETAILED_MULTI_SESSION_SELECTOR_ANDROID"
    }

    data object AldeTo : SelectorType() {
        override val title: String = "PLAN_WEB_VIEW_ANDROID"
    }

    data object TimeSelectorChevrons : SelectorType() {
        override val title: String = "TIME_SELECTOR_CHEVRONS_ANDROID"
        /**
         * Only toggle here overriding isActive, set to true; the others keep Toggle's default.
         */
        override val isActive: Boolean = true
    }

    data object UserSelectionComposeMigration : SelectorType() {
        override val title: String = "USER_SELECTION_COMPOSE_MIGRATION_ANDROID"
    }

    /**
     * Title does not follow the object name; FenvoTorFeatureChecker reads this toggle.
     */
    data object FenvoTor : SelectorType() {
        override val title: String = "CAROUSEL_SIMILAR_PLANS_ANDROID"
    }

    data object UserPhotoGallery : SelectorType() {
        override val title: String = "USER_PHOTO_GALLERY_ANDROID"
    }

    data object SessionStrikethroughPrice : SelectorType() {
        override val title: String = "SESSION_STRIKETHROUGH_PRICE_ANDROID"
    }
}

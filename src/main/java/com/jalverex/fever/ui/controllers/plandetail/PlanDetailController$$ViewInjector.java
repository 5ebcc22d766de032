/*
 * Binds PlanDetailController's view fields to views found by id in a source through the
 * ButterKnife Finder, and clears them again. inject looks up each of the twelve fields with
 * findRequiredView, casting the scroll view to ScrollAwareScrollView. It also gives the expanded
 * header a DebouncingOnClickListener that forwards clicks to onExpandedHeaderClick. reset sets the
 * same twelve fields back to null, so the target stops holding the views.
 */
package com.jalverex.fever.ui.controllers.plandetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalverex.fever.ui.components.ScrollAwareScrollView;

public class PlanDetailController$$ViewInjector {
    /**
     * Each lookup passes a description naming the field, and the click method where one is wired.
     * findRequiredView fails when the id is absent from source rather than returning null, and
     * that description names what was missing.
     */
    public static void inject(Finder finder, final PlanDetailController target, Object source) {
        target.svMain = (ScrollAwareScrollView) finder.findRequiredView(source, com.jalverex.fever.R.id.sv_viewport, "field 'svMain'");
        target.galleryView = finder.findRequiredView(source, com.jalverex.fever.R.id.v_gallery_component, "field 'galleryView'");

        View view;
        view = finder.findRequiredView(source, com.jalverex.fever.R.id.v_expanded_header, "field 'expandedHeader' and method 'onExpandedHeaderClick'");
        target.expandedHeader = view;
        // DebouncingOnClickListener drops clicks that land right after an accepted one, so rapid
        // taps on the header reach onExpandedHeaderClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onExpandedHeaderClick();
            }
        });

        target.compressedHeader = finder.findRequiredView(source, com.jalverex.fever.R.id.v_compressed_header, "field 'compressedHeader'");
        target.attendeesView = finder.findRequiredView(source, com.jalverex.fever.R.id.v_attendees_component, "field 'attendeesView'");
        target.promoterView = finder.findRequiredView(source, com.jalverex.fever.R.id.v_promoter_component, "field 'promoterView'");
        target.sharingView = finder.findRequiredView(source, com.jalverex.fever.R.id.v_sharing_component, "field 'sharingView'");
        target.prescriberView = finder.findRequiredView(source, com.jalverex.fever.R.id.v_prescriber, "field 'prescriberView'");
        target.locationView = finder.findRequiredView(source, com.jalverex.fever.R.id.v_location_component, "field 'locationView'");
        target.perkView = finder.findRequiredView(source, com.jalverex.fever.R.id.v_perks_component, "field 'perkView'");
        target.attendeeSeparatorView = finder.findRequiredView(source, com.jalverex.fever.R.id.iv_separator_attendees, "field 'attendeeSeparatorView'");
        target.descriptionView = finder.findRequiredView(source, com.jalverex.fever.R.id.v_description_component, "field 'descriptionView'");
    }

    /**
     * Mirrors inject field for field, so a field added to inject needs a matching null here.
     */
    public static void reset(PlanDetailController target) {
        target.svMain = null;
        target.galleryView = null;
        target.expandedHeader = null;
        target.compressedHeader = null;
        target.attendeesView = null;
        target.promoterView = null;
        target.sharingView = null;
        target.prescriberView = null;
        target.locationView = null;
        target.perkView = null;
        target.attendeeSeparatorView = null;
        target.descriptionView = null;
    }
}

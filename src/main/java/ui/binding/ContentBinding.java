/*
 * Binds the scrolling ticket detail content. The static bind walks a fixed list of 31 child ids
 * under the given root and casts each found view to its widget type. It hands the five included
 * sections (codes, attachments, map, order, help) to their own bindings, then passes everything to
 * the private constructor. The instance only holds references, so callers read its final fields
 * instead of calling findViewById. If an id in the list has no view, bind stops at the first one
 * and throws a NullPointerException that names it, and no instance is created.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.FeverHtmlTextView;
import ui.binding.AttachmentsBinding;
import ui.binding.CodesBinding;
import ui.binding.TicketHelpSectionBinding;
import ui.binding.TicketMapSectionBinding;
import ui.binding.TicketOrderSectionBinding;

/**
 * ViewBinding for {@code ticket_detail_content.xml}, the scrolling content of the ticket detail (the
 * {@code content} view of {@code fragment_ticket_detail.xml}).
 */
public final class ContentBinding implements ViewBinding {
    /**
     * This is the view that bind was given, cast to LinearLayout. It is kept private and returned
     * by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentContainer;
    /**
     * A plain View, so only its presence is required; no cast checks its type.
     */
    @NonNull
    public final View contentPadding;
    /**
     * The binding of the included codes view, built by CodesBinding.bind from the view with id
     * codes.
     */
    @NonNull
    public final CodesBinding codes;
    @NonNull
    public final AttachmentsBinding attachments;
    @NonNull
    public final LinearLayout validationCountContainer;
    @NonNull
    public final TextView tvValidationCount;
    @NonNull
    public final TextView tvValidationText;
    @NonNull
    public final AppCompatButton btnValidate;
    @NonNull
    public final LinearLayout availableTicketsContainer;
    @NonNull
    public final TextView tvAvailableTicketsCount;
    @NonNull
    public final TextView tvAvailableTicketsText;
    @NonNull
    public final ComposeView releaseConditionComposeView;
    /**
     * These FrameLayouts are found by flExchangeButton and flTransferButton. bind checks only that
     * they exist, not what they hold.
     */
    @NonNull
    public final FrameLayout exchangeButtonContainer;
    @NonNull
    public final FrameLayout transferButtonContainer;
    @NonNull
    public final LinearLayout llTicketPriceContainer;
    @NonNull
    public final RecyclerView rvAddOnsInformation;
    /**
     * A nested binding, so the map views are reached as mapSection.mapView and the like.
     */
    @NonNull
    public final TicketMapSectionBinding mapSection;
    @NonNull
    public final TicketOrderSectionBinding orderSection;
    @NonNull
    public final LinearLayout instructionsContainer;
    @NonNull
    public final FeverHtmlTextView tvInstructions;
    @NonNull
    public final LinearLayout termsContainer;
    @NonNull
    public final FeverHtmlTextView tvTerms;
    @NonNull
    public final LinearLayout llGame;
    @NonNull
    public final AppCompatButton btnGame;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RelativeLayout rlBeldaVex;
    @NonNull
    public final TextView tvBeldaVex;
    @NonNull
    public final ProgressBar beldaVexProgressBar;
    /**
     * A plain View, like helpDivider and contentPadding, so any view type with id vBeldaVexDivisor
     * is accepted.
     */
    @NonNull
    public final View beldaVexDivisor;
    @NonNull
    public final View helpDivider;
    @NonNull
    public final TicketHelpSectionBinding helpSection;

    /**
     * The constructor is private, so bind is the only way to get an instance. It stores each
     * argument as given and checks nothing, because bind has already rejected missing views.
     */
    private ContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentContainer, @NonNull View contentPadding, @NonNull CodesBinding codes, @NonNull AttachmentsBinding attachments, @NonNull LinearLayout validationCountContainer, @NonNull TextView tvValidationCount, @NonNull TextView tvValidationText, @NonNull AppCompatButton btnValidate, @NonNull LinearLayout availableTicketsContainer, @NonNull TextView tvAvailableTicketsCount, @NonNull TextView tvAvailableTicketsText, @NonNull ComposeView releaseConditionComposeView, @NonNull FrameLayout exchangeButtonContainer, @NonNull FrameLayout transferButtonContainer, @NonNull LinearLayout llTicketPriceContainer, @NonNull RecyclerView rvAddOnsInformation, @NonNull TicketMapSectionBinding mapSection, @NonNull TicketOrderSectionBinding orderSection, @NonNull LinearLayout instructionsContainer, @NonNull FeverHtmlTextView tvInstructions, @NonNull LinearLayout termsContainer, @NonNull FeverHtmlTextView tvTerms, @NonNull LinearLayout llGame, @NonNull AppCompatButton btnGame, @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlBeldaVex, @NonNull TextView tvBeldaVex, @NonNull ProgressBar beldaVexProgressBar, @NonNull View beldaVexDivisor, @NonNull View helpDivider, @NonNull TicketHelpSectionBinding helpSection) {
        // The argument list in bind must follow this parameter order exactly. Neighbouring
        // parameters often share a type, so a swap would still compile and bind the wrong view.
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.contentPadding = contentPadding;
        this.codes = codes;
        this.attachments = attachments;
        this.validationCountContainer = validationCountContainer;
        this.tvValidationCount = tvValidationCount;
        this.tvValidationText = tvValidationText;
        this.btnValidate = btnValidate;
        this.availableTicketsContainer = availableTicketsContainer;
        this.tvAvailableTicketsCount = tvAvailableTicketsCount;
        this.tvAvailableTicketsText = tvAvailableTicketsText;
        this.releaseConditionComposeView = releaseConditionComposeView;
        this.exchangeButtonContainer = exchangeButtonContainer;
        this.transferButtonContainer = transferButtonContainer;
        this.llTicketPriceContainer = llTicketPriceContainer;
        this.rvAddOnsInformation = rvAddOnsInformation;
        this.mapSection = mapSection;
        this.orderSection = orderSection;
        this.instructionsContainer = instructionsContainer;
        this.tvInstructions = tvInstructions;
        this.termsContainer = termsContainer;
        this.tvTerms = tvTerms;
        this.llGame = llGame;
        this.btnGame = btnGame;
        this.pbLoading = pbLoading;
        this.rlBeldaVex = rlBeldaVex;
        this.tvBeldaVex = tvBeldaVex;
        this.beldaVexProgressBar = beldaVexProgressBar;
        this.beldaVexDivisor = beldaVexDivisor;
        this.helpDivider = helpDivider;
        this.helpSection = helpSection;
    }

    /**
     * Part of the ViewBinding contract. The return type is narrowed to LinearLayout, so callers
     * can use the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in order and names the first one that is missing.
     */
    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, and the error message takes it from here.
        int id;
        // The labelled block gives one exit for every missing view. Each null check breaks out of
        // it to the code below, while success returns from inside, so the code after the block
        // runs only on failure.
        missingId:
        {
            // Lookups run in this order, and only the first missing id is reported. If both
            // llContentContainer and codes are absent, the message names llContentContainer.
            id = R.id.llContentContainer;
            // findChildViewById searches the views below rootView, not rootView itself, and yields
            // null when nothing has the id. The cast throws ClassCastException if the view found
            // is of another type.
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.vContentPadding;
            View contentPadding = ViewBindings.findChildViewById(rootView, id);
            if (contentPadding == null) {
                break missingId;
            }

            id = R.id.codes;
            View codesView = ViewBindings.findChildViewById(rootView, id);
            if (codesView == null) {
                break missingId;
            }
            // Only the presence of the codes view itself is checked here; binding its inner views
            // is handed to CodesBinding.bind.
            CodesBinding codes = CodesBinding.bind(codesView);

            id = R.id.attachments;
            // Attachments take the same two steps: require the include's root, then bind it.
            View attachmentsView = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsView == null) {
                break missingId;
            }
            AttachmentsBinding attachments = AttachmentsBinding.bind(attachmentsView);

            id = R.id.llValidationCount;
            LinearLayout validationCountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (validationCountContainer == null) {
                break missingId;
            }

            id = R.id.tvValidationCount;
            TextView tvValidationCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValidationCount == null) {
                break missingId;
            }

            id = R.id.tvValidationText;
            TextView tvValidationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValidationText == null) {
                break missingId;
            }

            id = R.id.btnValidate;
            // The cast is to AppCompatButton, so a view of an unrelated button class under this id
            // would throw ClassCastException.
            AppCompatButton btnValidate = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnValidate == null) {
                break missingId;
            }

            id = R.id.llAvailableTickets;
            LinearLayout availableTicketsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (availableTicketsContainer == null) {
                break missingId;
            }

            id = R.id.tvAvailableTicketsCount;
            TextView tvAvailableTicketsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableTicketsCount == null) {
                break missingId;
            }

            id = R.id.tvAvailableTicketsText;
            TextView tvAvailableTicketsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableTicketsText == null) {
                break missingId;
            }

            id = R.id.cvReleaseCondition;
            // Cast to ComposeView, so the layout must declare this id as a ComposeView or a
            // subclass of it.
            ComposeView releaseConditionComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (releaseConditionComposeView == null) {
                break missingId;
            }

            id = R.id.flExchangeButton;
            FrameLayout exchangeButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (exchangeButtonContainer == null) {
                break missingId;
            }

            id = R.id.flTransferButton;
            FrameLayout transferButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (transferButtonContainer == null) {
                break missingId;
            }

            id = R.id.llTicketPriceContainer;
            LinearLayout llTicketPriceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTicketPriceContainer == null) {
                break missingId;
            }

            id = R.id.rvAddOnsInformation;
            RecyclerView rvAddOnsInformation = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAddOnsInformation == null) {
                break missingId;
            }

            id = R.id.mapSection;
            // The map section's root must itself be a LinearLayout, because
            // TicketMapSectionBinding.bind casts it.
            View mapSectionView = ViewBindings.findChildViewById(rootView, id);
            if (mapSectionView == null) {
                break missingId;
            }
            // TicketMapSectionBinding.bind throws its own NullPointerException if one of its seven
            // views is missing. In that case the message names the inner id, such as llMapHeader,
            // not mapSection.
            TicketMapSectionBinding mapSection = TicketMapSectionBinding.bind(mapSectionView);

            id = R.id.orderSection;
            View orderSectionView = ViewBindings.findChildViewById(rootView, id);
            if (orderSectionView == null) {
                break missingId;
            }
            // The order section follows the same pattern. A missing btnViewOrder inside it is
            // reported as btnViewOrder.
            TicketOrderSectionBinding orderSection = TicketOrderSectionBinding.bind(orderSectionView);

            id = R.id.llInstructions;
            LinearLayout instructionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (instructionsContainer == null) {
                break missingId;
            }

            id = R.id.tvInstructions;
            // Typed as FeverHtmlTextView, so a plain TextView with this id would fail the cast
            // rather than bind.
            FeverHtmlTextView tvInstructions = (FeverHtmlTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInstructions == null) {
                break missingId;
            }

            id = R.id.llTerms;
            LinearLayout termsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (termsContainer == null) {
                break missingId;
            }

            id = R.id.tvTerms;
            FeverHtmlTextView tvTerms = (FeverHtmlTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.llGame;
            LinearLayout llGame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llGame == null) {
                break missingId;
            }

            id = R.id.btnGame;
            AppCompatButton btnGame = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnGame == null) {
                break missingId;
            }

            id = R.id.pbGameLoading;
            // The id looked up is pbGameLoading, while the field that callers use is pbLoading.
            ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.rlBeldaVex;
            // The only RelativeLayout cast in this binding.
            RelativeLayout rlBeldaVex = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBeldaVex == null) {
                break missingId;
            }

            id = R.id.tvBeldaVex;
            TextView tvBeldaVex = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBeldaVex == null) {
                break missingId;
            }

            id = R.id.pbBeldaVex;
            ProgressBar beldaVexProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (beldaVexProgressBar == null) {
                break missingId;
            }

            id = R.id.vBeldaVexDivisor;
            View beldaVexDivisor = ViewBindings.findChildViewById(rootView, id);
            if (beldaVexDivisor == null) {
                break missingId;
            }

            id = R.id.vHelpDivider;
            View helpDivider = ViewBindings.findChildViewById(rootView, id);
            if (helpDivider == null) {
                break missingId;
            }

            id = R.id.helpSection;
            // The help section's root is cast to LinearLayout by TicketHelpSectionBinding.bind,
            // and a missing btnHelp inside it is reported under that id.
            View helpSectionView = ViewBindings.findChildViewById(rootView, id);
            if (helpSectionView == null) {
                break missingId;
            }
            TicketHelpSectionBinding helpSection = TicketHelpSectionBinding.bind(helpSectionView);

            // Reached only when all 31 lookups found a view. The cast of rootView to LinearLayout
            // throws ClassCastException if the layout root is of another type.
            return new ContentBinding((LinearLayout) rootView, contentContainer, contentPadding, codes, attachments, validationCountContainer, tvValidationCount, tvValidationText, btnValidate, availableTicketsContainer, tvAvailableTicketsCount, tvAvailableTicketsText, releaseConditionComposeView, exchangeButtonContainer, transferButtonContainer, llTicketPriceContainer, rvAddOnsInformation, mapSection, orderSection, instructionsContainer, tvInstructions, termsContainer, tvTerms, llGame, btnGame, pbLoading, rlBeldaVex, tvBeldaVex, beldaVexProgressBar, beldaVexDivisor, helpDivider, helpSection);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // ends like id/tvTerms instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws rather than returning null, so it never yields a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Collects a card number, an expiry month and a two-digit expiry year, and enables the next button
 * only while all three are valid. onViewCreated sets the toolbar and a standalone action bar,
 * binds the views, and loads a Plan from the repository using the planId that onArguments stored.
 * It also fixes a Calendar for the expiry checks and wires input filters, text watchers, focus and
 * editor listeners and the button click. Validity lives in three flags that updateButtonState
 * recomputes together. Getters give cleaned field values, and onDestroy hides the keyboard and
 * goes back to full-screen mode.
 */
package com.jalverex.fever.ui.controllers.plandetail;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.entities.Plan;
import com.jalverex.fever.datamodel.repositories.memory.PlanRepository;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.controllers.base.CreditCardControllerContract;
import com.jalverex.fever.ui.controllers.base.ScreenModeController;
import com.jalverex.fever.ui.controllers.base.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.ui.watchers.CardNumberWatcher;
import com.jalverex.fever.ui.watchers.CardTypeWatcher;
import com.jalverex.fever.utils.CardValidator;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.FLog;
import com.jalverex.fever.utils.FontProvider;
import com.jalverex.fever.utils.TimeProvider;
import com.thirdparty.bus.MessageBus;

import java.util.Calendar;

public class CreditCardController implements CreditCardControllerContract, FragmentCallbacks {
  /**
   * Set by onArguments; each is 0 when its key is missing from the bundle.
   */
  long planId;
  long invitationId;
  int ticketNumber;
  Bundle arguments;
  @InjectView(R.id.et_cc_number) EditText etCCNumber;
  @InjectView(R.id.et_cc_month) EditText etCCMonth;
  @InjectView(R.id.et_cc_year) EditText etCCYear;
  @InjectView(R.id.cb_save) CheckBox cbSave;
  @InjectView(R.id.bt_primary_action) Button btNext;
  @InjectView(R.id.tv_save) TextView tvSave;
  Plan creditCard;
  /**
   * Captured once in onViewCreated, so every expiry check compares against that moment, not
   * against the time of typing.
   */
  Calendar calendar;
  /**
   * Each flag starts false, so the button stays disabled until updateButtonState has seen all
   * three fields pass.
   */
  boolean isNumberValid = false;
  boolean isMonthValid = false;
  boolean isYearValid = false;
  final CardValidator cardValidator;
  final MessageBus bus;
  final PlanRepository cardRepository;
  final TimeProvider calendarUtils;
  final CenteredActionBarPresenterInterface presenter;
  final ToolbarController toolbarHost;
  final ScreenModeController screenManager;
  final Resources resources;
  final FontProvider typefaces;
  final ClickFilter clickGuard;
  final FeverFragmentManager navigator;
  final ClickListener focusListener;
  final InputMethodManager keyboard;
  final FLog logger;

  public CreditCardController(CardValidator cardValidator, MessageBus bus,
                              PlanRepository cardRepository, TimeProvider calendarUtils,
                              CenteredActionBarPresenterInterface presenter,
                              ToolbarController toolbarHostActivity,
                              ScreenModeController screenManager, Resources resources, FontProvider typefaces,
                              ClickFilter clickGuard, FeverFragmentManager navigator,
                              ClickListener focusListener, InputMethodManager keyboard,
                              FLog logger) {
    this.cardValidator = cardValidator;
    this.bus = bus;
    this.cardRepository = cardRepository;
    this.calendarUtils = calendarUtils;
    this.presenter = presenter;
    this.toolbarHost = toolbarHostActivity;
    this.screenManager = screenManager;
    this.resources = resources;
    this.typefaces = typefaces;
    this.clickGuard = clickGuard;
    this.navigator = navigator;
    this.focusListener = focusListener;
    this.keyboard = keyboard;
    this.logger = logger;
  }

  /**
   * Order matters: onArguments must already have set planId before findById runs, and the calendar
   * must be set before updateButtonState calls validateYear. The fields are only usable after
   * ButterKnife.inject.
   */
  @Override public final void onViewCreated(View view) {
    onStart();
    setupActionBar();
    ButterKnife.inject(this, view);
    btNext.setTypeface(typefaces.getPrimaryTypeface());
    creditCard = (Plan) cardRepository.findById(planId);
    calendar = TimeProvider.getCalendar();
    CardNumberFilter cardNumberFilter = new CardNumberFilter(this);
    tvSave.setTypeface(typefaces.getSecondaryTypeface());
    // The length filter caps the number field at 23 characters, the same limit its
    // MaxLengthWatcher gets.
    etCCNumber.setFilters(new InputFilter[] { cardNumberFilter, new InputFilter.LengthFilter(23) });
    keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    keyboard.showSoftInput(etCCNumber, 0);
    etCCNumber.requestFocus();
    // Runs once here with empty fields, so the button starts disabled.
    updateButtonState();
    registerCallbacks();
    // One watcher instance is shared by all three fields.
    FieldValidationWatcher validationWatcher = new FieldValidationWatcher(this);
    etCCNumber.addTextChangedListener(new CardNumberWatcher());
    etCCNumber.addTextChangedListener(new CardTypeWatcher(etCCNumber));
    etCCNumber.setOnFocusChangeListener(new RequestReceiver(this));
    etCCNumber.addTextChangedListener(validationWatcher);
    // The number field gets the month field as its next one, the month field gets the year field as
    // next and the number field as previous, and the year field only a previous one; these watchers
    // are built this way to chain focus between the fields.
    etCCNumber.addTextChangedListener(new com.jalverex.fever.ui.watchers.MaxLengthWatcher(etCCMonth, null, 23));
    etCCMonth.setOnFocusChangeListener(new MarkerDeletedReceiver(this));
    etCCMonth.addTextChangedListener(validationWatcher);
    etCCMonth.addTextChangedListener(new com.jalverex.fever.ui.watchers.MaxLengthWatcher(etCCYear, etCCNumber, 2));
    etCCYear.setOnFocusChangeListener(new ActorSelectedReceiver(this));
    etCCYear.addTextChangedListener(validationWatcher);
    etCCYear.setOnEditorActionListener(new AttendeeRemover(this));
    etCCYear.addTextChangedListener(new com.jalverex.fever.ui.watchers.MaxLengthWatcher(null, etCCMonth, 2));
    btNext.setOnClickListener(new OnNextClicked(this));
  }

  /**
   * Returns to full-screen mode, undoing the standalone mode set in setupActionBar.
   */
  @Override public final void onDestroy() {
    hideKeyboard();
    screenManager.setScreenMode(ScreenMode.FULL_SCREEN_MODE);
  }

  @Override public final void onStart() {
    toolbarHost.setToolbarMode(1);
  }

  /**
   * The value returned by switching to standalone mode is passed straight to the presenter as its
   * action bar.
   */
  @Override public final void setupActionBar() {
    presenter.setActionBar(screenManager.setScreenMode(ScreenMode.STANDALONE_MODE));
    presenter.setTitle(resources.getString(R.string.credit_card_action_bar_title));
  }

  @Override public final void registerCallbacks() {
    presenter.setActionListener(new ActionBarReceiver(this));
  }

  /**
   * Uses the number with spaces removed, which needs at least 12 digits before CardValidator is
   * asked. For example, "4111 1111 1111 1111" is checked as 16 digits.
   */
  final void validateNumber() {
    boolean valid = false;
    if (getCardNumber().length() >= 12 && CardValidator.isValid(getCardNumber())) {
      valid = true;
    }
    isNumberValid = valid;
  }

  /**
   * White marks a valid number and dark red an invalid one; this reads the flag and does not
   * validate again.
   */
  final void updateNumberColor() {
    etCCNumber.setTextColor(isNumberValid ? resources.getColor(android.R.color.white)
        : resources.getColor(android.R.color.holo_red_dark));
  }

  /**
   * Only values 1 to 12 pass, so "00" and "13" fail and "07" passes. Integer.valueOf throws
   * NumberFormatException on text that is not a decimal integer.
   */
  final void validateMonth() {
    if (etCCMonth.getText().length() != 0) {
      int month = Integer.valueOf(etCCMonth.getText().toString());
      isMonthValid = month > 0 && month < 13;
    } else {
      isMonthValid = false;
    }
  }

  /**
   * Recomputes all three flags on every call, because the year check also depends on the month
   * field.
   */
  final void updateButtonState() {
    validateMonth();
    validateNumber();
    validateYear();
    btNext.setEnabled(isMonthValid && isYearValid && isNumberValid);
  }

  /**
   * The entered year gains 2000, so "07" means 2007. It is valid when later than the calendar
   * year, or equal to it with the entered month at or after the current month. If the calendar
   * month index is 4, the entered month must be 5 or more. Either field being empty makes it
   * invalid.
   */
  final boolean validateYear() {
    boolean valid = false;
    int month = calendar.get(Calendar.MONTH);
    int year = calendar.get(Calendar.YEAR);
    if (etCCMonth.getText().length() != 0 && etCCYear.getText().length() != 0) {
      int monthUser = Integer.valueOf(etCCMonth.getText().toString());
      // The year is entered with two digits
      int yearUser = Integer.valueOf(etCCYear.getText().toString()) + 2000;
      // Calendar months are zero-based, the entered month is not
      valid = year < yearUser || (yearUser == year && month + 1 <= monthUser);
      isYearValid = valid;
      valid = isYearValid;
    } else {
      isYearValid = false;
    }
    return valid;
  }

  /**
   * Only spaces are removed; any other character stays in the returned string.
   */
  public final String getCardNumber() {
    return etCCNumber.getText().toString().replace(" ", "");
  }

  /**
   * Parsing and printing again drops a leading zero, so "05" becomes "5".
   */
  public final String getMonth() {
    return Integer.valueOf(etCCMonth.getText().toString()).toString();
  }

  public final String getYear() {
    return etCCYear.getText().toString();
  }

  /**
   * Returns null unless the save box is checked. substring throws StringIndexOutOfBoundsException
   * if the number has fewer than four characters.
   */
  public final String getLastFourDigits() {
    String lastFourDigits = null;
    if (cbSave.isChecked()) {
      String cardNumber = getCardNumber();
      lastFourDigits = cardNumber.substring(cardNumber.length() - 4);
    }
    return lastFourDigits;
  }

  /**
   * Hides the keyboard once for each field's window token.
   */
  public final void hideKeyboard() {
    keyboard.hideSoftInputFromWindow(etCCNumber.getWindowToken(), 0);
    keyboard.hideSoftInputFromWindow(etCCYear.getWindowToken(), 0);
    keyboard.hideSoftInputFromWindow(etCCMonth.getWindowToken(), 0);
  }

  @Override public final void onArguments(Bundle arguments) {
    this.arguments = arguments;
    this.planId = arguments.getLong("extra_id");
    this.invitationId = arguments.getLong("extra_invitation_id");
    this.ticketNumber = arguments.getInt("extra_ticket_number");
  }
}

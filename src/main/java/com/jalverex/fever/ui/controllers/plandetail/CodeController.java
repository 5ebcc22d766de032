/*
 * Runs a screen where the user unlocks a plan with a code, or asks for a code to be sent. Once the
 * view exists it registers on the bus, sets up the toolbar and full-screen mode, binds the views
 * and hands the code selector to the presenter. The primary button sends UNLOCK_PLAN with the plan
 * id and the presenter's code, and the secondary text sends REQUEST_CODE with only the plan id.
 * Results come back through the bus's onEventMainThread methods, which navigate on success or show
 * errors and dialogs. onArguments must run before either click, because both requests read the
 * plan id from extras.
 */
package com.jalverex.fever.ui.controllers.plandetail;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.errors.server.RetriesExceededError;
import com.jalverex.fever.core.networking.errors.server.ServerMessageError;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.core.networking.responses.RequestCodeResponse;
import com.jalverex.fever.core.networking.responses.plan.UnlockPlanResponse;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.controllers.base.CodeControllerContract;
import com.jalverex.fever.ui.controllers.base.ScreenModeController;
import com.jalverex.fever.ui.controllers.base.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.listeners.DialogCancelListener;
import com.jalverex.fever.ui.listeners.DismissClickListener;
import com.jalverex.fever.ui.presenters.interfaces.CodePresenterInterface;
import com.jalverex.fever.utils.ClickFilter;

public class CodeController implements CodeControllerContract {
  final BusController bus;
  final CodePresenterInterface presenter;
  final ToolbarController activityScreen;
  final ScreenModeController screenMode;
  final ClickFilter clickGuard;
  final FeverFragmentManager navigator;
  final DataExecutor requestQueue;
  final RequestFactory requestFactory;
  final DismissClickListener dismissListener;
  final DialogCancelListener cancelListener;
  @InjectView(R.id.bt_primary_action) Button btNext;
  @InjectView(R.id.v_code_selector) View vCode;
  @InjectView(R.id.tv_secondary) TextView tvCode;
  /**
   * Null until onArguments runs; both requests and both navigations read it.
   */
  Bundle extras;
  /**
   * Picks the screen opened after a successful unlock; it is false when the bundle has no
   * "extra_is_free" key.
   */
  boolean isFree;

  public CodeController(BusController bus, CodePresenterInterface presenter, ToolbarController activityScreen,
                        ScreenModeController screenMode, ClickFilter clickGuard,
                        FeverFragmentManager navigator, DataExecutor requestQueue,
                        RequestFactory requestFactory, DismissClickListener dismissListener,
                        DialogCancelListener cancelListener) {
    this.bus = bus;
    this.presenter = presenter;
    this.activityScreen = activityScreen;
    this.screenMode = screenMode;
    this.clickGuard = clickGuard;
    this.navigator = navigator;
    this.requestQueue = requestQueue;
    this.requestFactory = requestFactory;
    this.dismissListener = dismissListener;
    this.cancelListener = cancelListener;
  }

  /**
   * Views are injected before presenter.bindView, because vCode is null until ButterKnife fills
   * it. Registering on the bus first lets this controller receive the response events below.
   */
  @Override public final void onViewCreated(View view) {
    bus.register(this);
    activityScreen.setToolbarMode(1);
    screenMode.setScreenMode(ScreenMode.FULL_SCREEN_MODE);
    ButterKnife.inject(this, view);
    presenter.bindView(vCode);
  }

  /**
   * Without unregistering, the bus would keep delivering responses to a controller whose views are
   * gone.
   */
  @Override public final void onDestroy() {
    bus.unregister(this);
  }

  @Override public final void onArguments(Bundle extras) {
    this.extras = extras;
    this.isFree = extras.getBoolean("extra_is_free");
    presenter.setArguments(extras);
  }

  /**
   * The click filter is asked with the button's id, so repeat taps it rejects send no second
   * unlock request. The plan id goes first and the code second in the request params.
   */
  @OnClick(R.id.bt_primary_action) public final void onNextClicked() {
    if (clickGuard.isClickAllowed(R.id.bt_primary_action)) {
      requestQueue.execute(requestFactory.create(RequestType.UNLOCK_PLAN,
          RequestBuilder.newBuilder().withParams(Long.toString(extras.getLong("extra_id")), presenter.getCode()).build()));
    }
  }

  /**
   * A successful unlock opens the ticket selector when isFree is false and the purchase fragment
   * when it is true. Any failed response only marks the code as wrong through the presenter.
   */
  @Override public void onEventMainThread(UnlockPlanResponse event) {
    if (event.isSuccess()) {
      if (!isFree) {
        navigator.navigateTo(Screen.OPEN_TICKET_SELECTOR, extras);
      } else {
        navigator.navigateTo(Screen.OPEN_PURCHASE_FRAGMENT, extras);
      }
    } else {
      presenter.showCodeError();
    }
  }

  /**
   * The code is marked as wrong and a dialog also explains that no more retries are allowed.
   */
  @Override public void onEventMainThread(RetriesExceededError exception) {
    presenter.showCodeError();
    showDialog(vCode.getContext().getString(R.string.code_dialog_retries_message));
  }

  /**
   * A failed response shows the server's own message in the dialog instead of a fixed string.
   */
  @Override public void onEventMainThread(RequestCodeResponse event) {
    if (event.isSuccess()) {
      showDialog(vCode.getContext().getString(R.string.code_dialog_request_sent));
    } else {
      showDialog(event.getMessage());
    }
  }

  public void onEventMainThread(ServerMessageError exception) {
    showDialog(exception.getErrorMessage());
  }

  /**
   * Uses vCode's context, so it needs the views injected. The dialog can be cancelled by back or
   * by an outside tap, which calls cancelListener, and its single button calls dismissListener.
   */
  private void showDialog(String message) {
    new AlertDialog.Builder(vCode.getContext())
        .setCancelable(true)
        .setMessage(message)
        .setPositiveButton(R.string.dialog_dismiss, dismissListener)
        .setOnCancelListener(cancelListener)
        .show();
  }

  /**
   * view.getId() is the id of the tapped text view, so this throttle key differs from the one the
   * unlock button uses.
   */
  @OnClick(R.id.tv_secondary) public final void onCodeRequested(View view) {
    if (clickGuard.isClickAllowed(view.getId())) {
      requestQueue.execute(requestFactory.create(RequestType.REQUEST_CODE,
          RequestBuilder.newBuilder().withParams(new String[] { Long.toString(extras.getLong("extra_id")) }).build()));
    }
  }
}

/*
 * Drives a search bar made of a text field, a cancel label, a clear icon and a leading icon, and
 * exposes it through the SearchActionBarView methods. bindView fills the view fields and must run
 * before every other method except hideKeyboard, which is the only one that checks for a null
 * field. The presenter keeps the one text watcher it attached so it can swap or detach it. reset
 * returns the bar to an empty state with no listeners, ready for reuse.
 */
package com.jalverex.fever.ui.presenters;

import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.presenters.interfaces.SearchActionBarView;
import com.jalverex.fever.utils.TypefaceManager;

import javax.inject.Inject;

public class SearchActionBarPresenter implements SearchActionBarView {

    final InputMethodManager inputMethodManager;
    final TypefaceManager typefaceManager;

    @InjectView(R.id.et_search)
    EditText etSearch;

    @InjectView(R.id.tv_cancel)
    TextView tvCancel;

    @InjectView(R.id.iv_clear)
    ImageView ivClear;

    @InjectView(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * Holds the watcher most recently passed to setTextWatcher; reset detaches it but keeps the
     * reference.
     */
    TextWatcher textWatcher;

    @Inject
    public SearchActionBarPresenter(
            TypefaceManager typefaceManager,
            InputMethodManager inputMethodManager) {

        this.typefaceManager = typefaceManager;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.inject(this, view);

        etSearch.setTypeface(typefaceManager.getInputTypeface(), 0);
        tvCancel.setTypeface(typefaceManager.getLabelTypeface());

        // The clear icon only empties the field, so an attached text watcher still sees that
        // change.
        ivClear.setOnClickListener(new ClearClickListener());
        ivIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCancelClickListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    @Override
    public void setTextWatcher(TextWatcher textWatcher) {
        // Detaching the previous watcher first means this method leaves only one of its watchers
        // on the field at a time.
        etSearch.removeTextChangedListener(this.textWatcher);
        this.textWatcher = textWatcher;
        etSearch.addTextChangedListener(textWatcher);
    }

    @Override
    public void showKeyboard() {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        inputMethodManager.showSoftInput(etSearch, 0);
        etSearch.requestFocus();
    }

    @Override
    public void hideKeyboard() {

        // This check is needed because the fields are null before bindView and after the view
        // injector's reset.
        if (etSearch != null) {
            inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    @Override
    public boolean hasText() {
        // This checks the untrimmed text, so a field holding only spaces counts as having text
        // even though getText returns an empty string.
        return !etSearch.getText().toString().isEmpty();
    }

    @Override
    public int getTextLength() {
        // This also counts untrimmed characters: for " ab " it returns 4, while getText returns
        // "ab".
        return etSearch.length();
    }

    @Override
    public void animateClearVisibility(boolean show) {
        // Only alpha is animated, over 240 ms; the icon's visibility is not changed here.
        ivClear.animate().alpha(show ? 1 : 0).setDuration(240).start();
    }

    @Override
    public String getText() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public void setText(String text) {
        etSearch.setText(text);
    }

    @Override
    public void reset() {
        ivClear.setAlpha(0f);
        // The watcher is detached before the text is cleared, so clearing does not notify it. The
        // hint, input type and icon image are left as they are.
        etSearch.removeTextChangedListener(textWatcher);
        etSearch.setText("");
        etSearch.setAllCaps(false);
        tvCancel.setOnClickListener(null);
        ivIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHint(String hintText) {
        etSearch.setHint(hintText);
    }

    @Override
    public void setMultiline(boolean isMultiLine) {
        // The true branch sets multi-line text with the capitalize-characters flag, and the false
        // branch sets plain text.
        etSearch.setInputType(isMultiLine
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                : InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void setIconResource(int drawable) {
        ivIcon.setImageResource(drawable);
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        etSearch.setOnEditorActionListener(listener);
    }

    private class ClearClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            etSearch.setText("");
        }
    }
}

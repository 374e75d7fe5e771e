/*
 * Keeps the search bar's clear button in step with its text: on every text change it fetches
 * MainActivity's clear button and hides or shows it. The before and after callbacks do nothing.
 */
package app.browser.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.browser.videodownloader.MainActivity;

public class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public SearchTextWatcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Whitespace-only text counts as empty, so the clear button is hidden until a non-space
        // character is typed.
        if (charSequence.toString().trim().length() == 0) {
            // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
            MainActivity.getClearButton(this.activity).setVisibility(View.GONE);
        } else {
            MainActivity.getClearButton(this.activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

/*
 * Binding adapters for an EditText. One forwards every text change to a command as a String. The
 * other either gives the field focus, puts the cursor at the end and asks for the soft keyboard,
 * or makes the field not focusable by touch.
 */
package com.dornenor.camera.base.ui.binding.viewadapter.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dornenor.camera.base.ui.binding.command.BindingCommand;

public class ViewAdapter {
    public static void addTextChangedListener(EditText editText, final BindingCommand<String> textChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A null command is allowed and simply skipped. The string passed on is the full
                // current text, not the changed slice.
                if (textChanged != null) {
                    textChanged.execute(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public static void requestFocusCommand(EditText editText, Boolean needRequestFocus) {
        if (needRequestFocus) {
            // Puts the cursor after the last character; for example, text "abc" puts it at index
            // 3.
            editText.setSelection(editText.getText().length());
            editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        // Runs for both values, so false also stops the field from taking focus by touch. The
        // Boolean is unboxed at the if, so null throws there.
        editText.setFocusableInTouchMode(needRequestFocus);
    }
}

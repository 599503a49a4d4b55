package com.qualalor.haolan.common;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtils {

	public static void showKeyboard(final EditText editText, final Context context) {
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	public static void hideKeyboard(final EditText editText, final Context context) {
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Hides the soft keyboard of the window the given view is in; the view need not be the
	 * focused EditText.
	 */
	public static void hideSoftInput(final View view) {
		final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void disableViewBriefly(final View btn) {
		// disable the view
		btn.setEnabled(false);
		// post a Runnable task, to re-enable the button later
		new Handler().postDelayed(new EnableViewTask(btn), 
		    1000L);
		// re-enable after 1 second
	}
	

	
}

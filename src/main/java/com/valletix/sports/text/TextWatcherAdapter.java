/*
 * Lets a subclass react to text edits by implementing only handleText, which gets the full current
 * text on every onTextChanged; the other two callbacks do nothing.
 */
package com.valletix.sports.text;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextWatcherAdapter implements TextWatcher {

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		handleText(s);
	}

	public abstract void handleText(CharSequence text);

}

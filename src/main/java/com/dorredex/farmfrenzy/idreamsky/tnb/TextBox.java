/*
 * Shows a MIDP text entry on Android. getView builds the widgets once and caches the layout, and
 * the field's watcher copies each edit into text for getString. Buttons are made from commands at
 * the first build, so commands added later get none.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text entry screen: a title, one edit field and a button per command, which calls the
 * command listener with this TextBox.
 */
public class TextBox extends Screen {
	/**
	 * Compared with the low 16 bits of constraints, so 3 with any upper flags set still gets the
	 * phone keypad.
	 */
	private static final int PHONENUMBER = 3;

	private final String title;
	private final int maxSize;
	private final int constraints;
	private volatile String text;
	private LinearLayout layout;

	public TextBox(String title, String text, int maxSize, int constraints) {
		this.title = title;
		// Null becomes "", so getString never returns null.
		this.text = text == null ? "" : text;
		this.maxSize = maxSize;
		this.constraints = constraints;
	}

	public String getString() {
		return text;
	}

	View getView() {
		if (layout != null) {
			return layout;
		}
		layout = new LinearLayout(AppCtrl.context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView caption = new TextView(AppCtrl.context);
		caption.setText(title);
		layout.addView(caption);
		EditText edit = new EditText(AppCtrl.context);
		edit.setText(text);
		edit.setSingleLine(true);
		// Set after setText, so it caps later typing and pasting at maxSize chars but does not cut
		// the initial text.
		edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxSize)});
		if ((constraints & 0xffff) == PHONENUMBER) {
			edit.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		edit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// The only place text changes after construction; volatile, so another thread's
				// getString sees the latest edit.
				text = s.toString();
			}
		});
		layout.addView(edit);
		for (int i = 0; i < commands.size(); i++) {
			final Command c = (Command) commands.elementAt(i);
			Button b = new Button(AppCtrl.context);
			b.setText(c.getLabel());
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Read at click time, so a listener set after the view is built is still
					// called.
					if (commandListener != null) {
						commandListener.commandAction(c, TextBox.this);
					}
				}
			});
			layout.addView(b);
		}
		return layout;
	}
}

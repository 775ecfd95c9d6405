/*
 * Base for form items. Each is backed by a vertical LinearLayout holding an optional label
 * TextView at index 0, followed by one main view. Subclasses supply the main view through
 * setMainView. setLabel inserts or removes the label, so the main view's index shifts between 0
 * and 1, and setMainView and getMainView recompute it on each call. Layout bits are turned into an
 * Android gravity applied to TextView children. Commands are kept in a Vector without duplicates,
 * and state changes are forwarded to the containing Screen's listener.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

public abstract class Item {
	/**
	 * Appearance modes accepted by ImageItem.
	 */
	public static final int PLAIN = 0;
	public static final int HYPERLINK = 1;
	public static final int BUTTON = 2;

	/**
	 * Layout bits: the two low bits pick horizontal alignment and bits 0x030 vertical alignment.
	 * The other bits are stored in iLayout without affecting gravity here.
	 */
	public static final int LAYOUT_DEFAULT = 0x000;
	public static final int LAYOUT_LEFT = 0x001;
	public static final int LAYOUT_RIGHT = 0x002;
	public static final int LAYOUT_CENTER = 0x003;
	public static final int LAYOUT_TOP = 0x010;
	public static final int LAYOUT_BOTTOM = 0x020;
	public static final int LAYOUT_VCENTER = 0x030;
	public static final int LAYOUT_NEWLINE_BEFORE = 0x100;
	public static final int LAYOUT_NEWLINE_AFTER = 0x200;
	public static final int LAYOUT_SHRINK = 0x400;
	public static final int LAYOUT_EXPAND = 0x800;
	public static final int LAYOUT_VSHRINK = 0x1000;
	public static final int LAYOUT_VEXPAND = 0x2000;
	public static final int LAYOUT_2 = 0x4000;

	/**
	 * AppCtrl.context is read when an Item is constructed.
	 */
	protected LinearLayout linearLayout = new LinearLayout(AppCtrl.context);
	protected TextView lblLabel = new TextView(AppCtrl.context);
	protected int iLayout = LAYOUT_DEFAULT;
	protected int iGravity = Gravity.NO_GRAVITY;
	protected Vector vCommands = new Vector();
	protected ItemCommandListener itemCommandListener = null;
	protected Command commandDefault = null;
	protected Screen container = null;

	protected Item() {
		// The tag links the view back to this Item.
		linearLayout.setTag(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.TOP);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		lblLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// No children exist yet, so this only sets iLayout and iGravity.
		setLayout(iLayout);
	}

	protected View getView() {
		return linearLayout;
	}

	protected void setMainView(View view) {
		// The main view sits right after the label when the label is present, and first otherwise.
		int view_ind = (linearLayout.getChildAt(0) == lblLabel ? 1 : 0);
		// An existing main view is replaced, while the same view passed again is left in place.
		if (linearLayout.getChildCount() == view_ind + 1) {
			if (linearLayout.getChildAt(view_ind) == view) {
				return;
			}
			linearLayout.removeViewAt(view_ind);
		}
		linearLayout.addView(view, view_ind);
	}

	protected View getMainView() {
		int view_ind = (linearLayout.getChildAt(0) == lblLabel ? 1 : 0);
		return linearLayout.getChildAt(view_ind);
	}

	public void setLabel(String label) {
		// Throws when the item belongs to an Alert.
		if (container != null && container instanceof Alert) {
			throw new IllegalStateException();
		}
		lblLabel.setText(label);
		// A null label removes the TextView from the layout, and getLabel then returns null; a
		// non-null label puts it back at index 0.
		if (label == null && linearLayout.getChildAt(0) == lblLabel) {
			linearLayout.removeViewAt(0);
		} else if (label != null && linearLayout.getChildAt(0) != lblLabel) {
			linearLayout.addView(lblLabel, 0);
		}
	}

	public String getLabel() {
		return linearLayout.getChildAt(0) == lblLabel ? lblLabel.getText().toString() : null;
	}

	public int getLayout() {
		return iLayout;
	}

	/**
	 * Example: LAYOUT_LEFT | LAYOUT_VCENTER (0x031) masks to 0x001 and 0x030, giving Gravity.LEFT
	 * | Gravity.CENTER_VERTICAL.
	 */
	public void setLayout(int layout) {
		iLayout = layout;
		iGravity = Gravity.NO_GRAVITY;
		// CENTER and VCENTER set both bits of their group
		if ((layout & LAYOUT_CENTER) == LAYOUT_LEFT) {
			iGravity |= Gravity.LEFT;
		} else if ((layout & LAYOUT_CENTER) == LAYOUT_RIGHT) {
			iGravity |= Gravity.RIGHT;
		} else if ((layout & LAYOUT_CENTER) != 0) {
			iGravity |= Gravity.CENTER_HORIZONTAL;
		}
		if ((layout & LAYOUT_VCENTER) == LAYOUT_TOP) {
			iGravity |= Gravity.TOP;
		} else if ((layout & LAYOUT_VCENTER) == LAYOUT_BOTTOM) {
			iGravity |= Gravity.BOTTOM;
		} else if ((layout & LAYOUT_VCENTER) != 0) {
			iGravity |= Gravity.CENTER_VERTICAL;
		}
		// Gravity reaches only the TextView children present now; views added later do not get it.
		int cnt = linearLayout.getChildCount();
		for (int i = 0; i < cnt; i++) {
			View child = linearLayout.getChildAt(i);
			if (child != null && child instanceof TextView) {
				((TextView) child).setGravity(iGravity);
			}
		}
	}

	public void addCommand(Command cmd) {
		if (cmd == null) {
			throw new NullPointerException();
		}
		// Duplicates are judged with equals, so adding the same command twice keeps one entry.
		if (!vCommands.contains(cmd)) {
			vCommands.addElement(cmd);
		}
	}

	public void removeCommand(Command cmd) {
		vCommands.removeElement(cmd);
	}

	public void setItemCommandListener(ItemCommandListener l) {
		itemCommandListener = l;
	}

	public int getPreferredWidth() {
		// Returns the laid-out width, which is 0 until Android has laid the view out.
		return linearLayout.getWidth();
	}

	public int getPreferredHeight() {
		return linearLayout.getHeight();
	}

	public void setPreferredSize(int width, int height) {
		// -1 passes the check and is handed to the minimum size setters as is.
		if (width < -1 || height < -1) {
			throw new IllegalArgumentException();
		}
		linearLayout.setMinimumWidth(width);
		linearLayout.setMinimumHeight(height);
	}

	public int getMinimumWidth() {
		return getPreferredWidth();
	}

	public int getMinimumHeight() {
		return getPreferredHeight();
	}

	public void setDefaultCommand(Command cmd) {
		// Passing null clears the default but leaves the earlier default in the command list.
		if (cmd != null) {
			addCommand(cmd);
		}
		commandDefault = cmd;
	}

	public void notifyStateChanged() {
		// Nothing happens until the item has a container with a listener.
		if (container != null && container.itemStateListener != null) {
			container.itemStateListener.itemStateChanged(this);
		}
	}
}

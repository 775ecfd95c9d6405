package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.view.View;

import java.util.Vector;

/**
 * Something Display can show: it has a View, commands and a listener for them.
 */
public abstract class Displayable {
	protected Vector commands = new Vector();
	protected CommandListener commandListener;

	public void addCommand(Command cmd) {
		if (!commands.contains(cmd)) {
			commands.addElement(cmd);
		}
	}

	public void setCommandListener(CommandListener l) {
		commandListener = l;
	}

	/**
	 * Called on the UI thread when the Displayable becomes current.
	 */
	abstract View getView();
}

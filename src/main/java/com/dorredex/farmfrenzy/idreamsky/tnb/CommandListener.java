/*
 * Receives the Command chosen on a Displayable, together with that Displayable.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

public interface CommandListener {
	public void commandAction(Command c, Displayable d);
}

/*
 * Callback that receives a command applied to a given item.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

public interface ItemCommandListener {
	public void commandAction(Command c, Item item);
}

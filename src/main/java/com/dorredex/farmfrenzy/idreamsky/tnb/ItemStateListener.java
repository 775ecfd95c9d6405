/*
 * Callback that Item.notifyStateChanged invokes through the container's itemStateListener field.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

public interface ItemStateListener {
	public void itemStateChanged(Item item);
}

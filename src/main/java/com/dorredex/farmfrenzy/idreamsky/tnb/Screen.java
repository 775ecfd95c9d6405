package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * A Displayable made of widgets; Item reports state changes to its listener.
 */
public abstract class Screen extends Displayable {
	protected ItemStateListener itemStateListener;
}

package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * A MIDP command. Only the label is used here (as a button text); the type (SCREEN 1, CANCEL 3,
 * OK 4) and the priority place nothing on Android.
 */
public class Command {
	private final String label;

	public Command(String label, int commandType, int priority) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}

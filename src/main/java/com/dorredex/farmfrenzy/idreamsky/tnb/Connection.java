package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * The base of the MIDP connections; nothing in the app opens one.
 */
public interface Connection {
}

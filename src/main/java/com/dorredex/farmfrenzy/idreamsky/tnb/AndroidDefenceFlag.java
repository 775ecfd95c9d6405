package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * A marker: it declares nothing.
 */
public interface AndroidDefenceFlag {
}

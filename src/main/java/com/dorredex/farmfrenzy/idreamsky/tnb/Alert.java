package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * A message Screen. Item refuses label changes inside one.
 */
public abstract class Alert extends Screen {
}

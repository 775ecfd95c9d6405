/*
 * Adds to Connection two ways of opening the input side of a connection, as a raw stream or as a
 * data stream.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public interface InputConnection extends Connection {
	public DataInputStream openDataInputStream() throws IOException;
	public InputStream openInputStream() throws IOException;
}

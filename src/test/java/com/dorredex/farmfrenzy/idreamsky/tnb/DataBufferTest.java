/*
 * Writes each kind of value into a DataBuffer, checks the exact bytes, and reads them back in the
 * same order; it also covers null and empty arrays and counts the data cannot hold.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The byte layouts of DataBuffer, which every save and data file rests on. */
public class DataBufferTest {
	/**
	 * Keeps each int's low byte, so 0xff becomes -1 and expected layouts can be written unsigned.
	 */
	private static byte[] b(int... v) {
		byte[] r = new byte[v.length];
		for (int i = 0; i < v.length; i++) r[i] = (byte) v[i];
		return r;
	}

	@Test
	public void numbersAreBigEndianAndArraysCarryAFourByteCount() {
		DataBuffer db = new DataBuffer(2);
		db.write((byte) -1);
		db.write(true);
		db.write(0x01020304);
		db.write(0x0102030405060708L);
		db.write(b(9, 8));
		db.write(new int[] {-2});
		db.write(new short[] {0x0a0b});
		byte[] data = db.getData();
		// ff, then true as 1, then the int and the long high byte first, then each array as a
		// four-byte count (2, 1, 1) before its items; -2 is ff ff ff fe.
		assertArrayEquals(b(0xff, 1, 1, 2, 3, 4, 1, 2, 3, 4, 5, 6, 7, 8, 0, 0, 0, 2, 9, 8,
				0, 0, 0, 1, 0xff, 0xff, 0xff, 0xfe, 0, 0, 0, 1, 0x0a, 0x0b), data);

		DataBuffer in = new DataBuffer(data);
		assertEquals(255, in.read());
		// read() gave the first byte unsigned as 255; rewinding ptr rereads it signed as -1.
		in.ptr = 0;
		assertEquals(-1, in.readByte());
		assertTrue(in.readBoolean());
		assertEquals(0x01020304, in.readInt());
		assertEquals(0x0102030405060708L, in.readLong());
		assertArrayEquals(b(9, 8), in.readArray());
		assertArrayEquals(new int[] {-2}, in.readIntArray());
		assertArrayEquals(new short[] {0x0a0b}, in.readShortArray());
		// ptr ending at the length shows each read took exactly the bytes its write put out.
		assertEquals(data.length, in.ptr);
	}

	@Test
	public void nullArraysComeBackNullAndEmptyOnesEmpty() {
		DataBuffer db = new DataBuffer(64);
		db.write((byte[]) null);
		db.write((int[]) null);
		db.write((short[]) null);
		db.write(new byte[0]);
		db.write(false);
		// Each null array is written as the count ff ff ff ff; the empty one is four zero bytes,
		// and false is one more.
		assertArrayEquals(b(0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0, 0, 0, 0, 0), db.getData());
		DataBuffer in = new DataBuffer(db.getData());
		assertNull(in.readArray());
		assertNull(in.readIntArray());
		assertNull(in.readShortArray());
		assertArrayEquals(new byte[0], in.readArray());
		assertFalse(in.readBoolean());
	}

	@Test
	public void aCountTheDataCannotHoldIsAnError() {
		try {
			// A count of 3 ints needs 12 bytes, but only 8 follow.
			new DataBuffer(b(0, 0, 0, 3, 1, 2, 3, 4, 5, 6, 7, 8)).readIntArray();
			fail("three ints from eight bytes");
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		try {
			new DataBuffer((byte[]) null).readInt();
			fail("no data");
		} catch (NullPointerException e) {
		}
	}
}

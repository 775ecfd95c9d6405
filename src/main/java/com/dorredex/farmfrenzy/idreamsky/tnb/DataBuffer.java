package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * Byte buffer for saves and data files. Big-endian like DataInputStream. Arrays carry a 4-byte
 * element count in front; a null array is written as count -1 and read back as null.
 * A buffer made with a capacity is a writer that grows as needed; one made from bytes is a reader.
 */
public final class DataBuffer {
	public int ptr;
	private byte[] data;

	public DataBuffer(int capacity) {
		data = new byte[capacity > 0 ? capacity : 16];
	}

	public DataBuffer(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		byte[] r = new byte[ptr];
		System.arraycopy(data, 0, r, 0, ptr);
		return r;
	}

	private void need(int n) {
		if (ptr + n > data.length) {
			byte[] d = new byte[Math.max(data.length * 2, ptr + n)];
			System.arraycopy(data, 0, d, 0, ptr);
			data = d;
		}
	}

	public int read() {
		return data[ptr++] & 0xff;
	}

	public byte readByte() {
		return (byte) read();
	}

	public boolean readBoolean() {
		return read() != 0;
	}

	public short readShort() {
		return (short) ((read() << 8) | read());
	}

	public int readInt() {
		return (read() << 24) | (read() << 16) | (read() << 8) | read();
	}

	public long readLong() {
		return ((long) readInt() << 32) | (readInt() & 0xffffffffL);
	}

	// Element count, or -1 for null. A count the remaining bytes cannot hold is an error.
	private int count(int size) {
		int n = readInt();
		if (n > (data.length - ptr) / size)
			throw new ArrayIndexOutOfBoundsException(n);
		return n;
	}

	public byte[] readArray() {
		int n = count(1);
		if (n < 0)
			return null;
		byte[] a = new byte[n];
		System.arraycopy(data, ptr, a, 0, n);
		ptr += n;
		return a;
	}

	public short[] readShortArray() {
		int n = count(2);
		if (n < 0)
			return null;
		short[] a = new short[n];
		for (int i = 0; i < n; i++)
			a[i] = readShort();
		return a;
	}

	public int[] readIntArray() {
		int n = count(4);
		if (n < 0)
			return null;
		int[] a = new int[n];
		for (int i = 0; i < n; i++)
			a[i] = readInt();
		return a;
	}

	public void write(byte b) {
		need(1);
		data[ptr++] = b;
	}

	public void write(boolean b) {
		write((byte) (b ? 1 : 0));
	}

	private void writeShort(int v) {
		write((byte) (v >> 8));
		write((byte) v);
	}

	public void write(int v) {
		need(4);
		data[ptr++] = (byte) (v >> 24);
		data[ptr++] = (byte) (v >> 16);
		data[ptr++] = (byte) (v >> 8);
		data[ptr++] = (byte) v;
	}

	public void write(long v) {
		write((int) (v >> 32));
		write((int) v);
	}

	public void write(byte[] a) {
		if (a == null) {
			write(-1);
			return;
		}
		write(a.length);
		need(a.length);
		System.arraycopy(a, 0, data, ptr, a.length);
		ptr += a.length;
	}

	public void write(short[] a) {
		if (a == null) {
			write(-1);
			return;
		}
		write(a.length);
		for (int i = 0; i < a.length; i++)
			writeShort(a[i]);
	}

	public void write(int[] a) {
		if (a == null) {
			write(-1);
			return;
		}
		write(a.length);
		for (int i = 0; i < a.length; i++)
			write(a[i]);
	}
}

package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.nio.charset.StandardCharsets;

/**
 * One player. info() gives: byte[] ID (UTF-8), byte[] name (UTF-8), byte sex, int scores,
 * long time, boolean isReg. The old sd card format is the same without scores, which the import
 * recomputes from the level states.
 */
public final class profile {
	private static long lastId;

	public String ID;
	public String name;
	public byte sex;
	public int scores;
	public long time;
	public boolean isReg;

	public profile(String name, int sex) {
		this.name = name;
		this.sex = (byte) sex;
		ID = newID();
	}

	public profile(byte[] data) {
		this(data, false);
	}

	public profile(byte[] data, boolean old) {
		DataBuffer db = new DataBuffer(data);
		ID = text(db.readArray());
		name = text(db.readArray());
		sex = db.readByte();
		if (!old)
			scores = db.readInt();
		time = db.readLong();
		isReg = db.readBoolean();
		if (ID == null || ID.length() == 0)
			ID = newID();
		if (name == null)
			name = "";
	}

	public byte[] info() {
		DataBuffer db = new DataBuffer(64);
		db.write(bytes(ID));
		db.write(bytes(name));
		db.write(sex);
		db.write(scores);
		db.write(time);
		db.write(isReg);
		return db.getData();
	}

	// Record store and file name: "p" and the creation time in base 36, kept distinct within a run.
	private static synchronized String newID() {
		long t = Math.max(System.currentTimeMillis(), lastId + 1);
		lastId = t;
		return "p" + Long.toString(t, 36);
	}

	static byte[] bytes(String s) {
		return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
	}

	static String text(byte[] b) {
		return b == null ? null : new String(b, StandardCharsets.UTF_8);
	}
}

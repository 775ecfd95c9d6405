/*
 * Keeps every record of one store in memory and saves the whole store to its file after each add
 * or set. openRecordStore loads an existing file into a new instance, or writes an empty store
 * when asked to create one. addRecord and setRecord change the map, then call write, which saves
 * the next id, the count and each entry in id order. File access is serialized by one static lock.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * A MIDP record store kept in one app-private file, rms/<hex of the name's UTF-8 bytes>: the next
 * record id, the record count, then each record as id, length, bytes. Record ids start at 1.
 * Every change rewrites the file.
 */
public class RecordStore {
	/**
	 * Static, so it serializes opening, deleting and writing files across every instance and store
	 * name.
	 */
	private static final Object lock = new Object();

	private final File file;
	/**
	 * A TreeMap keeps ids ascending, so write saves records in id order and a reload rebuilds the
	 * same map.
	 */
	private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();
	/**
	 * Saved with the records, so ids keep rising across reopens: after adding records 1 and 2 the
	 * file holds 3 here.
	 */
	private int nextId = 1;

	private RecordStore(File file) {
		this.file = file;
	}

	private static File fileOf(String name) {
		StringBuilder sb = new StringBuilder();
		// Each UTF-8 byte becomes two lowercase hex digits, so "ab" maps to "6162" and any name is
		// a plain file name; the & 0xff stops a byte of 0x80 or more from printing as ffffff..
		// hex.
		for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return new File(AppCtrl.context.getFilesDir(), "rms/" + sb);
	}

	public static RecordStore openRecordStore(String name, boolean createIfNecessary) throws IOException {
		synchronized (lock) {
			RecordStore rs = new RecordStore(fileOf(name));
			if (rs.file.exists()) {
				DataInputStream in = new DataInputStream(new FileInputStream(rs.file));
				try {
					rs.nextId = in.readInt();
					for (int n = in.readInt(); n > 0; n--) {
						int id = in.readInt();
						byte[] data = new byte[in.readInt()];
						in.readFully(data);
						rs.records.put(id, data);
					}
				} finally {
					in.close();
				}
			} else if (createIfNecessary) {
				// Creating writes an empty store (next id 1, count 0) at once, so a later open
				// without create finds it.
				rs.write();
			} else {
				throw new FileNotFoundException("no record store " + name);
			}
			return rs;
		}
	}

	public static void deleteRecordStore(String name) throws IOException {
		synchronized (lock) {
			// File.delete returns false when there is no such file, which is reported as not
			// found.
			if (!fileOf(name).delete()) {
				throw new FileNotFoundException("no record store " + name);
			}
		}
	}

	public int getNumRecords() {
		return records.size();
	}

	public int addRecord(byte[] data, int offset, int length) throws IOException {
		// The id is taken before write; if write throws, the record stays in memory and the id is
		// still used up.
		int id = nextId++;
		records.put(id, copy(data, offset, length));
		write();
		return id;
	}

	public void setRecord(int id, byte[] data, int offset, int length) throws IOException {
		if (!records.containsKey(id)) {
			throw new IOException("invalid record id " + id);
		}
		records.put(id, copy(data, offset, length));
		write();
	}

	public byte[] getRecord(int id) throws IOException {
		byte[] data = records.get(id);
		if (data == null) {
			throw new IOException("invalid record id " + id);
		}
		// A copy, so callers cannot change the stored bytes without setRecord.
		return data.clone();
	}

	/**
	 * Nothing to release: no stream stays open between calls.
	 */
	public void closeRecordStore() {
	}

	private static byte[] copy(byte[] data, int offset, int length) {
		// A negative length or a range outside data throws here, before the map is touched.
		byte[] b = new byte[length];
		System.arraycopy(data, offset, b, 0, length);
		return b;
	}

	/**
	 * Written to a temporary file first, so a store is never left half written.
	 */
	private void write() throws IOException {
		synchronized (lock) {
			// Creates the rms directory on the first write.
			file.getParentFile().mkdirs();
			File tmp = new File(file.getPath() + ".tmp");
			DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp));
			try {
				out.writeInt(nextId);
				out.writeInt(records.size());
				for (Map.Entry<Integer, byte[]> e : records.entrySet()) {
					out.writeInt(e.getKey());
					out.writeInt(e.getValue().length);
					out.write(e.getValue());
				}
			} finally {
				out.close();
			}
			// If the rename fails, the exception is thrown and the .tmp file is left next to the
			// store.
			if (!tmp.renameTo(file)) {
				throw new IOException("cannot write " + file);
			}
		}
	}
}

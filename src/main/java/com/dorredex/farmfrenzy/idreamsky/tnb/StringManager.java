/*
 * Keeps settings and texts in one shared table. load reads a resource line by line through
 * readLine and puts each key=value pair into items; the getProperty variants read from it and
 * convert values. The verifiers build a value from the host and call verdict to compare it with an
 * entry of a given table.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Settings and texts: "key=value" lines, UTF-8, '#' starts a comment. Every load merges into the
 * one table items, which lives as long as the program. A text file per language is named
 * name + "_" + langs[index] ("/t0_en", "/t0_ru").
 */
public final class StringManager
{
	/**
	 * A later load overwrites equal keys but keeps keys the new file lacks, so after switching
	 * language, texts missing from the new file keep their old values.
	 */
	public static Hashtable items = new Hashtable();

	public static String[] langs = {"en"};
	public static String[] langMenu = {"ENGLISH"};
	public static int[] nLangMenu = {1};

	public static int iYourCraft = 0;
	public static boolean isRecordy = false;
	public static boolean isRecordyScoring = false;
	public static boolean isMoreGame = false;
	public static boolean possibleSendSMS = false;
	public static boolean supportEnabled = false;
	public static boolean maloSound = false;
	public static boolean iFreeSMS = false;
	public static String iFreeSMSID = null;
	public static boolean isCheat = false;
	public static boolean isToFriend = false;

	/** An absent key answers the key itself. */
	public static String getProperty(String key)
	{
		Object v = items.get(key);
		// A missing "t_ok" returns "t_ok", so a missing text shows its key.
		return v == null ? key : v.toString();
	}

	public static String getProperty(String key, String def)
	{
		Object v = items.get(key);
		// Present but not a String also gives def.
		return v instanceof String ? (String) v : def;
	}

	public static int getProperty(String key, int def)
	{
		Object v = items.get(key);
		if (v instanceof Number) return ((Number) v).intValue();
		if (v == null) return def;
		try
		{
			// " 42 " gives 42; "4x" gives def.
			return Integer.parseInt(v.toString().trim());
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}

	public static boolean getProperty(String key, boolean def)
	{
		Object v = items.get(key);
		if (v == null) return def;
		String s = v.toString().trim();
		// Only 1, 0, true and false (any case) count; "yes" gives def.
		if (s.equals("1") || s.equalsIgnoreCase("true")) return true;
		if (s.equals("0") || s.equalsIgnoreCase("false")) return false;
		return def;
	}

	/** A null value throws, as Hashtable.put does. */
	public static void setProperty(String key, String value)
	{
		items.put(key, value);
	}

	/** Loads "/name"; if there is none, the text file of the first language. */
	public static void init(String name, boolean utf8)
	{
		// load returns false only when the resource is missing or a read fails; lines merged
		// before a failure stay.
		if (!load("/" + name, utf8) && langs != null && langs.length > 0)
			load("/" + name + "_" + langs[0], utf8);
	}

	public static void init(String name, int lang, boolean utf8)
	{
		// An out of range lang falls back to the no-language form.
		if (langs != null && lang >= 0 && lang < langs.length)
			load("/" + name + "_" + langs[lang], utf8);
		else
			init(name, utf8);
	}

	private static boolean load(String res, boolean utf8)
	{
		InputStream is = null;
		try
		{
			is = AppCtrl.getResourceAsStream(res);
			if (is == null) return false;
			DataInputStream in = new DataInputStream(new BufferedInputStream(is));
			String line;
			while ((line = readLine(in, utf8)) != null)
			{
				line = line.trim();
				// Drops a byte order mark read as UTF-8; read as ISO-8859-1 the mark becomes three
				// other chars and stays.
				if (line.length() > 0 && line.charAt(0) == '\uFEFF') line = line.substring(1);
				int i = line.indexOf('=');
				// i <= 0 skips lines without '=' or with an empty key; "a=b=c" gives key a and
				// value "b=c".
				if (i <= 0 || line.charAt(0) == '#') continue;
				items.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
			}
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
		finally
		{
			try
			{
				if (is != null) is.close();
			}
			catch (IOException e) {}
		}
	}

	/** The next line without its end, or null at the end of the stream. */
	public static String readLine(DataInputStream in, boolean utf8) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n')
			if (c != '\r') b.write(c);
		// A last line without '\n' is still returned; "a\n" gives "a", then null.
		if (c == -1 && b.size() == 0) return null;
		return new String(b.toByteArray(), utf8 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
	}

	public static String[] SplitValue(String s, char sep)
	{
		Vector v = new Vector();
		int from = 0, i;
		// With ',' "a, b,,c" gives "a", "b", "", "c", and "" gives one empty string.
		while ((i = s.indexOf(sep, from)) != -1)
		{
			v.addElement(s.substring(from, i).trim());
			from = i + 1;
		}
		v.addElement(s.substring(from).trim());
		String[] r = new String[v.size()];
		v.copyInto(r);
		return r;
	}

	public static void toSupport()
	{
		String url = getProperty("SUPURL", null);
		// Does nothing without SUPURL or a running gameMIDlet.
		if (url != null && gameMIDlet.instance != null) gameMIDlet.instance.platformRequest(url);
	}

	// The verifiers compare what the host reports with the value stored under key, as given.
	// Negative means they match.

	public static int eVerifyVendor(MIDlet m, Hashtable h, String key, int p)
	{
		String have = null;
		try
		{
			Context c = AppCtrl.context;
			Signature[] s = c.getPackageManager().getPackageInfo(c.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures;
			// Uses the first signature; any failure leaves have null, which never matches.
			have = CRC32.convert(s[0].toCharsString());
		}
		catch (Exception e) {}
		return verdict(h, key, have, p);
	}

	public static int hVerifyMEPlatform(MIDlet m, Hashtable h, String key, int p)
	{
		// The system property named by farmSim.str_b4Platform; when unset, manufacturer and model
		// are used.
		String have = System.getProperty(new String(farmSim.str_b4Platform));
		if (have == null) have = Build.MANUFACTURER + " " + Build.MODEL;
		return verdict(h, key, have, p);
	}

	public static int mVerifyJarSize(MIDlet m, Hashtable h, String key, int p)
	{
		String have = null;
		try
		{
			// The installed package file's size in bytes, as a decimal string.
			have = "" + new File(AppCtrl.context.getApplicationInfo().sourceDir).length();
		}
		catch (Exception e) {}
		return verdict(h, key, have, p);
	}

	public static int qVerifyURL(MIDlet m, Hashtable h, String key, int p)
	{
		String have = null;
		try
		{
			Context c = AppCtrl.context;
			// Null when the installer is unknown, so it never matches.
			have = c.getPackageManager().getInstallerPackageName(c.getPackageName());
		}
		catch (Exception e) {}
		return verdict(h, key, have, p);
	}

	private static int verdict(Hashtable h, String key, String have, int p)
	{
		Object want = h == null ? null : h.get(key);
		// p 3 gives 4, or -4 on a match; p -3 gives the same.
		int r = Math.abs(p) + 1;
		return have != null && want instanceof String && want.equals(have) ? -r : r;
	}
}

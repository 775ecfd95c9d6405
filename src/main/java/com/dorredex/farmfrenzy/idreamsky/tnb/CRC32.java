package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class CRC32
{
	/** Opaque activation values, passed on to Loader as they are. */
	public static final byte[][] DEFENCE_SERVER = {new byte[0]};
	public static final int DEFENCE_SMS_XOR_PARAM = 0;

	/** CRC-32 of the UTF-8 bytes of s, as 8 upper-case hex digits. */
	public static String convert(String s)
	{
		java.util.zip.CRC32 c = new java.util.zip.CRC32();
		c.update(s.getBytes(StandardCharsets.UTF_8));
		return String.format(Locale.ROOT, "%08X", c.getValue());
	}
}

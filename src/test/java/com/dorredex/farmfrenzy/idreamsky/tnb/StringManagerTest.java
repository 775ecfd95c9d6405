/*
 * Calls StringManager's static getters and setter directly, with no app started, and checks the
 * answer for an absent key, a numeric or flag value, text that is neither, and null.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** An absent key: the text getter answers the key (the game's "unset"), the others their default. */
public class StringManagerTest {
	@Test
	public void anAbsentKeyAnswersItselfOrTheDefault() {
		assertEquals("NO_SUCH_KEY", StringManager.getProperty("NO_SUCH_KEY"));
		assertEquals(7, StringManager.getProperty("NO_SUCH_KEY", 7));
		assertTrue(StringManager.getProperty("NO_SUCH_KEY", true));
		assertFalse(StringManager.getProperty("NO_SUCH_KEY", false));
		assertNull(StringManager.getProperty("NO_SUCH_KEY", (String) null));
	}

	@Test
	public void valuesThatAreNoNumberOrFlagFallBack() {
		StringManager.setProperty("SM_T_NUM", " -12 ");
		StringManager.setProperty("SM_T_TEXT", "abc");
		StringManager.setProperty("SM_T_ONE", "1");
		StringManager.setProperty("SM_T_ZERO", "0");
		// Spaces around the number are dropped when it is read as an int.
		assertEquals(-12, StringManager.getProperty("SM_T_NUM", 5));
		// Text that is no number gives the default for the int getter, while the text getter still
		// returns it.
		assertEquals(5, StringManager.getProperty("SM_T_TEXT", 5));
		assertEquals("abc", StringManager.getProperty("SM_T_TEXT"));
		// For the flag getter only "1" and "0" count; "abc" and " -12 " below give back whatever
		// default is passed.
		assertTrue(StringManager.getProperty("SM_T_ONE", false));
		assertFalse(StringManager.getProperty("SM_T_ZERO", true));
		assertTrue(StringManager.getProperty("SM_T_TEXT", true));
		assertFalse(StringManager.getProperty("SM_T_NUM", false));
	}

	@Test
	public void settingNullThrowsAsTheGameExpects() {
		try {
			StringManager.setProperty("SM_T_NULL", null);
			fail("null value taken");
		} catch (NullPointerException e) {
		}
		// The failed set leaves the key absent.
		assertEquals("SM_T_NULL", StringManager.getProperty("SM_T_NULL"));
	}
}

package com.dorredex.farmfrenzy.idreamsky.tnb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The runner: starts the app on the Device (800x480 landscape) and plays a steps file
 * (-Dplay=FILE), one step a line: tap X Y, drag X1 Y1 X2 Y2, type TEXT (into the text box on
 * screen), wait MS, shot NAME (PNG to target/screens/NAME.png), pause, resume, restart; '#' starts
 * a comment.
 * Run: mvn -q test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false -Dplay=play/example.steps
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		String steps = System.getProperty("play");
		if (steps == null) {
			throw new IllegalArgumentException("give the steps file with -Dplay=FILE");
		}
		List<String> lines = Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
		Device dev = new Device().start();
		for (int n = 0; n < lines.size(); n++) {
			String line = lines.get(n);
			int hash = line.indexOf('#');
			if (hash >= 0) {
				line = line.substring(0, hash);
			}
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			System.out.println("step " + (n + 1) + ": " + line);
			String[] a = line.split("\\s+");
			switch (a[0]) {
			case "tap":
				dev.tap(num(a, 1), num(a, 2));
				break;
			case "drag":
				dev.drag(num(a, 1), num(a, 2), num(a, 3), num(a, 4));
				break;
			case "type":
				dev.type(line.substring(4).trim());
				break;
			case "wait":
				dev.pass(num(a, 1));
				break;
			case "shot":
				dev.shot(a[1]);
				break;
			case "pause":
				dev.pause();
				break;
			case "resume":
				dev.resume();
				break;
			case "restart":
				dev.restart();
				break;
			default:
				throw new IllegalArgumentException("line " + (n + 1) + ": unknown step " + a[0]);
			}
		}
		dev.closeAll();
	}

	private static int num(String[] a, int i) {
		return Integer.parseInt(a[i]);
	}

}

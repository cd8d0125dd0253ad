/*
 * Formats a whole number of seconds as English text with singular or plural units.
 */
package nl.misatro.itemnerf.util;

import java.text.MessageFormat;

public class TimeWrapper {

	public static String convert(Long secondsLong) {

		// Only values above 60 are split, so 125 gives "2 minutes and 5 seconds" while 60 stays
		// "60 seconds".
		if (secondsLong > 60) {
			long minutes = secondsLong / 60;
			long seconds = secondsLong % 60;

			return MessageFormat.format("{0} and {1}", addMinute(minutes), addSecond(seconds));

		} else {
			return addSecond(secondsLong);
		}

	}

	private static String addMinute(Long minutes) {
		if (minutes == 1) {
			return minutes.toString() + " minute";
		} else {
			return minutes.toString() + " minutes";
		}

	}

	private static String addSecond(Long seconds) {
		if (seconds == 1) {
			return seconds.toString() + " second";
		} else {
			return seconds.toString() + " seconds";
		}

	}

}

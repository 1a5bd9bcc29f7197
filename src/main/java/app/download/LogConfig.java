/*
 * Static, mutable logging switches that PostTask and StreamUtil check before logging.
 */
package app.download;

public class LogConfig {
	public static String tag = "test";

	public static boolean debug = true;
	public static boolean verbose = true;
}

/*
 * Holds two static integer flags, both starting at zero, shared process-wide.
 */
package dictionary.app;

public class StatusFlags {
	public static int mode = 0;
	public static int status = 0;
}

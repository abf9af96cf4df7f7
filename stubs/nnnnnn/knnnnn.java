/*
 * Stand-in for the decoder of method names that the obfuscated build ships and this project lacks.
 * It decodes nothing: whatever it is handed, it gives the name that both methods of the
 * immmmm stand-in share, so that the reflective lookups resolve.
 */
package nnnnnn;

public final class knnnnn {

	public static String bи04380438и043804380438(String encoded, char first, char second) {
		return "unchanged";
	}

	public static String bиии0438043804380438(String encoded, char first, char second, char third) {
		return "unchanged";
	}
}

/*
 * Stand-in for the string decoder that the obfuscated build ships and this project lacks.
 * It decodes nothing: the hidden strings stay hidden, so each method returns the string
 * it is given, unchanged. The network classes reach it by reflection, under the name that
 * the knnnnn stand-in gives.
 */
package oooooo;

public final class immmmm {

	public static String unchanged(String encoded, char first, char second) {
		return encoded;
	}

	public static String unchanged(String encoded, char first, char second, char third) {
		return encoded;
	}
}

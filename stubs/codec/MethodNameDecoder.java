/*
 * Stand-in for the decoder of method names that the obfuscated build ships and this project lacks.
 * It decodes nothing: whatever it is handed, it gives the name that both methods of the
 * StringDecoder stand-in share, so that the reflective lookups resolve.
 */
package codec;

public final class MethodNameDecoder {

    public static String decode(String encoded, char first, char second) {
        return "unchanged";
    }

    public static String decodeWithKey(String encoded, char first, char second, char third) {
        return "unchanged";
    }
}

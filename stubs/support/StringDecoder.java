/*
 * Stand-in for the string decoder that the obfuscated build ships and this project lacks.
 * It decodes nothing: the hidden strings stay hidden, so each method returns the string
 * it is given, unchanged. KernelPayloadStore reaches it by reflection, under the name that
 * the MethodNameDecoder stand-in gives.
 */
package support;

public final class StringDecoder {

    public static String unchanged(String encoded, char first, char second) {
        return encoded;
    }

    public static String unchanged(String encoded, char first, char second, char third) {
        return encoded;
    }
}

/*
 * Stand-in for the runtime switches that the obfuscated build ships and this project lacks.
 * It decodes nothing. bСССС0421С() is the switch that would let CertCheckInterceptor skip its
 * https rule and certificate callback: it answers false, so the check stays in force.
 * b0421С04210421СС() gives the user-agent value, the running system's http.agent property.
 */
package oooooo;

public final class qvvvvq {

	public static boolean bСССС0421С() {
		return false;
	}

	public static String b0421С04210421СС() {
		return System.getProperty("http.agent");
	}
}

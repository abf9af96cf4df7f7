/*
 * Declares the callback that receives the certificate list seen for a host.
 */
package com.talradex;

import java.security.cert.Certificate;
import java.util.List;

public class APIGuard {
	public interface Callback {
		void checkCertificates(List<Certificate> certificates, String host);
	}
}

/*
 * Tests CertCheckInterceptor inside a plain OkHttpClient against MockWebServer. Over https it lets
 * the request through and hands the server's certificate and host name to the callback. Over plain
 * http the call throws IOException.
 */
package com.talradex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertCheckInterceptorTest {

	/**
	 * JUnit makes a new instance for each test, so these lists start empty in every test.
	 */
	private final List<Certificate> certificates = new ArrayList<>();
	private final List<String> hosts = new ArrayList<>();

	private OkHttpClient.Builder clientBuilder() {
		return new OkHttpClient.Builder().addInterceptor(new CertCheckInterceptor((certs, host) -> {
			certificates.addAll(certs);
			hosts.add(host);
		}));
	}

	@Test
	public void httpsRequestGoesThroughAndHandsOnTheServerCertificate() throws Exception {
		// The certificate names localhost, so hostname verification passes for the mock server's
		// local URL.
		HeldCertificate serverCertificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
		HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
				.heldCertificate(serverCertificate).build();
		// The client trusts only this one certificate, and the handshake succeeds without any
		// system trust store.
		HandshakeCertificates clientCertificates = new HandshakeCertificates.Builder()
				.addTrustedCertificate(serverCertificate.certificate()).build();
		try (MockWebServer server = new MockWebServer()) {
			// The second argument, false, serves https directly rather than behind a tunnelling
			// proxy.
			server.useHttps(serverCertificates.sslSocketFactory(), false);
			server.enqueue(new MockResponse().setBody("ok"));
			OkHttpClient client = clientBuilder()
					.sslSocketFactory(clientCertificates.sslSocketFactory(), clientCertificates.trustManager())
					.build();

			try (Response response = client.newCall(new Request.Builder().url(server.url("/")).build()).execute()) {
				assertEquals("ok", response.body().string());
			}
			// Index 0 is the first certificate the callback received, which is expected to be the
			// server's own.
			assertEquals(serverCertificate.certificate(), certificates.get(0));
			assertEquals(server.getHostName(), hosts.get(0));
		}
	}

	@Test
	public void plainHttpRequestIsRefused() throws Exception {
		try (MockWebServer server = new MockWebServer()) {
			server.enqueue(new MockResponse().setBody("ok"));
			try {
				clientBuilder().build().newCall(new Request.Builder().url(server.url("/")).build()).execute();
				fail("a plain http request went through");
			} catch (IOException expected) {
				// A request count of zero shows that the refusal came before anything reached the
				// server.
				assertEquals(0, server.getRequestCount());
			}
		}
	}
}

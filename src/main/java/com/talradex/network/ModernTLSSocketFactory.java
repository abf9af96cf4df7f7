package com.talradex.network;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import nnnnnn.knnnnn;

import okhttp3.TlsVersion;

import oooooo.immmmm;

/**
 * This class extends SSLSocketFactory to enable TLS 1.2 and TLS 1.1 on every socket it creates.
 */
public final class ModernTLSSocketFactory extends SSLSocketFactory {
	private SSLSocketFactory sslSocketFactory;

	ModernTLSSocketFactory(TrustManager trustManager) throws IllegalAccessException, NoSuchMethodException,
			KeyManagementException, NoSuchAlgorithmException {
		try {
			Method decodeMethod = immmmm.class
					.getMethod(knnnnn.bи04380438и043804380438("", '\u007f', '\u0003'),
							String.class, char.class, char.class);
			Object[] decodeArgs = {"", '"', '\u0005'};
			Object decoded;
			try {
				decoded = decodeMethod.invoke(null, decodeArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			SSLContext sslContext = SSLContext.getInstance((String) decoded);
			sslContext.init(null, new TrustManager[] {trustManager}, null);
			sslSocketFactory = sslContext.getSocketFactory();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	private Socket enableModernTLS(Socket socket) {
		if (socket != null && (socket instanceof SSLSocket))
			((SSLSocket) socket).setEnabledProtocols(new String[] {
					TlsVersion.TLS_1_2.javaName(),
					TlsVersion.TLS_1_1.javaName()
			});
		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return sslSocketFactory.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return sslSocketFactory.getDefaultCipherSuites();
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return enableModernTLS(sslSocketFactory.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return enableModernTLS(sslSocketFactory.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableModernTLS(sslSocketFactory.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return enableModernTLS(sslSocketFactory.createSocket(address, port, localAddress, localPort));
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		return enableModernTLS(sslSocketFactory.createSocket(s, host, port, autoClose));
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

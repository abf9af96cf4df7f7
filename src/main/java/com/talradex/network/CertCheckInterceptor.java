package com.talradex.network;

import com.talradex.APIGuard;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import nnnnnn.knnnnn;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import oooooo.immmmm;
import oooooo.qvvvvq;

class CertCheckInterceptor implements Interceptor {

	private APIGuard.Callback appCallback;

	CertCheckInterceptor(APIGuard.Callback appCallback) {
		this.appCallback = appCallback;
	}

	@Override
	public Response intercept(Chain chain) {
		try {
			Request request = chain.request();
			if (qvvvvq.bСССС0421С() || request.isHttps()) {
				Response response = chain.proceed(request);
				if (!qvvvvq.bСССС0421С() && appCallback != null)
					appCallback.checkCertificates(response.handshake().peerCertificates(), request.url().host());
				return response;
			} else {
				Method decodeMethod = immmmm.class
						.getMethod(knnnnn.bиии0438043804380438("", '@', 'W', '\u0003'),
								String.class, char.class, char.class, char.class);
				Object[] decodeArgs = {"", 'n', '\u00b1', '\0'};
				Object decoded;
				try {
					decoded = decodeMethod.invoke(null, decodeArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				throw new IOException((String) decoded);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

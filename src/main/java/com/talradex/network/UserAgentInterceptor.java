package com.talradex.network;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import nnnnnn.knnnnn;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import oooooo.immmmm;

public final class UserAgentInterceptor implements Interceptor {
	private final String userAgentHeaderValue;
	private static String USER_AGENT_HEADER_NAME;

	static {
		try {
			USER_AGENT_HEADER_NAME = "";
			Method decodeMethod = immmmm.class
					.getMethod(knnnnn.bиии0438043804380438("", '\u00a5', '\u00be', '\u0001'),
							String.class, char.class, char.class, char.class);
			Object[] decodeArgs = {USER_AGENT_HEADER_NAME, '\u00a5', '\u00be', '\u0001'};
			Object decoded;
			try {
				decoded = decodeMethod.invoke(null, decodeArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			USER_AGENT_HEADER_NAME = (String) decoded;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	UserAgentInterceptor(String userAgentHeaderValue) {
		this.userAgentHeaderValue = userAgentHeaderValue;
	}

	@Override
	public Response intercept(Chain chain) {
		try {
			Request originalRequest = chain.request();

			Method removeNameMethod = immmmm.class
					.getMethod(knnnnn.bи04380438и043804380438("", '\u00c7', '\u0001'),
							String.class, char.class, char.class);
			Object[] removeNameArgs = {"", 'G', '\u0001'};
			Object removeName;
			try {
				removeName = removeNameMethod.invoke(null, removeNameArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

			Method addNameMethod = immmmm.class
					.getMethod(knnnnn.bи04380438и043804380438("", '\u00d1', '\0'),
							String.class, char.class, char.class);
			Object[] addNameArgs = {"", 'T', '\u0001'};
			Object addName;
			try {
				addName = addNameMethod.invoke(null, addNameArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

			Request requestWithUserAgent = originalRequest.newBuilder()
					.removeHeader((String) removeName)
					.addHeader((String) addName, userAgentHeaderValue)
					.build();
			return chain.proceed(requestWithUserAgent);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

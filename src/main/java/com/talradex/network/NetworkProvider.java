package com.talradex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.URLUtil;

import com.talradex.APIGuard;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import nnnnnn.knnnnn;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import oooooo.immmmm;
import oooooo.qvvvvq;

public class NetworkProvider {
	public interface Callback {
		void onSuccess(Response response);
		void onFailure(String errorMessage);
	}

	private final Context context;
	private final OkHttpClient.Builder httpClientBuilder;
	private Call.Factory callFactory;

	public NetworkProvider(Context context, APIGuard.Callback cb, long timeout, TimeUnit units) {
		this.context = context;

		httpClientBuilder = new OkHttpClient.Builder()
				.addInterceptor(new UserAgentInterceptor(qvvvvq.b0421С04210421СС()))
				.connectTimeout(timeout, units)
				.readTimeout(timeout, units)
				.writeTimeout(timeout, units);

		if (cb != null)
			httpClientBuilder.addInterceptor(new CertCheckInterceptor(cb));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// "In API 16-20, we specify in code to enable TLS 1.1 and 1.2 for OkHttpClient."
			httpClientBuilder.connectionSpecs(Collections.singletonList(
					new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
							.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1)
							.build()));

			// Enable TLS 1.1 and 1.2 in the socket factory too, using the default trust manager.
			try {
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
						TrustManagerFactory.getDefaultAlgorithm());
				// null selects the system default key store
				trustManagerFactory.init((KeyStore) null);
				TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
				if (trustManagers.length == 1 || (trustManagers[0] instanceof X509TrustManager)) {
					X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
					httpClientBuilder.sslSocketFactory(new ModernTLSSocketFactory(trustManager), trustManager);
				}
			} catch (Exception ignored) {}
		}

		callFactory = httpClientBuilder.build();
	}

	Response downloadBlocking(String url, Map<String, String> headers, Map<String, String> args) throws Throwable {
		HttpUrl httpUrl = HttpUrl.parse(url);
		if (httpUrl != null && URLUtil.isNetworkUrl(url)) {

			if (context != null && isNetworkConnected(context)) {
				HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
				for (Map.Entry<String, String> argument : args.entrySet())
					urlBuilder.addQueryParameter(argument.getKey(), argument.getValue());

				Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build());
				requestBuilder.cacheControl(new CacheControl.Builder().noCache().build());

				Request request = requestBuilder.build();
				if (headers != null)
					request = addHeaders(request, headers);

				return executeRequest(request);

			} else {
				Method decodeMethod = immmmm.class
						.getMethod(knnnnn.bи04380438и043804380438("", 'y', '\u0004'),
								String.class, char.class, char.class, char.class);
				Object[] decodeArgs = {"", '~', '\u0017', '\0'};
				Object decoded;
				try {
					decoded = decodeMethod.invoke(null, decodeArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				throw new IOException((String) decoded);
			}
		} else {
			Method decodeMethod = immmmm.class
					.getMethod(knnnnn.bи04380438и043804380438("", '$', '\u0001'),
							String.class, char.class, char.class);
			Object[] decodeArgs = {"", '\u00a3', '\u0001'};
			Object decoded;
			try {
				decoded = decodeMethod.invoke(null, decodeArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			throw new IOException((String) decoded);
		}
	}

	private Request addHeaders(Request request, Map<String, String> headers) {
		return request.newBuilder()
				.headers(request.headers().newBuilder().addAll(Headers.of(headers)).build())
				.build();
	}

	Response executeRequest(Request request) {
		try {
			return callFactory.newCall(request).execute();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// This code is for synchronous fetching!
	public Response fetch(String url, Map<String, String> headers, Map<String, String> args) throws Throwable {
		return downloadBlocking(url, headers, args);
	}

	OkHttpClient.Builder getHttpClientBuilder() {
		return httpClientBuilder;
	}

	void setCallFactory(Call.Factory callFactory) {
		this.callFactory = callFactory;
	}

	boolean isNetworkConnected(Context context) throws Throwable {
		Method decodeMethod = immmmm.class
				.getMethod(knnnnn.bи04380438и043804380438("", '\u00f6', '\0'),
						String.class, char.class, char.class, char.class);
		Object[] decodeArgs = {"", '\u0011', '\r', '\u0002'};
		Object decoded;
		try {
			decoded = decodeMethod.invoke(null, decodeArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		ConnectivityManager connectivityManager =
				(ConnectivityManager) context.getSystemService((String) decoded);
		NetworkInfo activeNetwork =
				connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
		return activeNetwork != null && activeNetwork.isConnected();
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

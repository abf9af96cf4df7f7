/*
 * Runs the library's example under Robolectric. It feeds header lists into a KernelPayloadStore
 * and prints both payloads with their sequence numbers and ages. It then fetches a URL through
 * NetworkProvider and prints either the response or the failure.
 */
package com.talradex;

import com.talradex.domain.KernelPayloadStore;
import com.talradex.network.NetworkProvider;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The library's example, run in its host: mvn -q test -Dtest=Example [-Dheaders=key,value,...] [-Durl=...]
 * Without -Durl it fetches from a local mock server that it starts itself.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Throwable {
        // Robolectric's log goes to standard output, so the store's log lines appear between the
        // printed results.
        ShadowLog.stream = System.out;
        // The limit of -1 keeps trailing empty strings, so "cpu,8," yields three entries with an
        // empty last value. The default yields four entries, which is two pairs.
        String[] headers = System.getProperty("headers", "cpu,8,mem,64").split(",", -1);

        KernelPayloadStore store = new KernelPayloadStore();
        // The same array becomes both the max and the min header list, so both payloads start out
        // equal.
        store.storeMaxHeaders(headers);
        store.storeMinHeaders(headers);
        print(store);
        store.setPayloadPersisted(true);
        System.out.println("after setPayloadPersisted(true): persisted " + store.isPayloadPersisted());
        System.out.println("max headers with a missing value: cpu");
        // A single key with no value is an odd-length list, which the store's tests expect to be
        // logged and ignored. The printout should therefore match the first one.
        store.storeMaxHeaders(new String[] {"cpu"});
        print(store);

        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("hello from the mock server"));
            // When -Durl is given, the mock server still starts and holds its queued response, but
            // nothing fetches it.
            String url = System.getProperty("url", server.url("/example").toString());
            NetworkProvider provider = new NetworkProvider(RuntimeEnvironment.getApplication(),
                    (certificates, host) -> System.out.println("certificates from " + host + ": " + certificates),
                    10, TimeUnit.SECONDS);
            System.out.println("fetching " + url);
            // Try-with-resources closes the response, and with it the body that string() reads.
            try (Response response = provider.fetch(url, Collections.singletonMap("Accept", "text/plain"),
                    Collections.singletonMap("page", "1"))) {
                System.out.println("response " + response.code() + ": " + response.body().string());
            } catch (Throwable t) {
                // Any failure is caught and printed, so a refused or unreachable URL ends the
                // example instead of failing the test.
                System.out.println("fetch failed: " + t);
            }
        }
    }

    private static void print(KernelPayloadStore store) {
        System.out.println("max payload " + store.getMaxPayload() + ", sequence " + store.getMaxPayloadSequence()
                + ", age " + store.getMaxPayloadAge() + " ms");
        System.out.println("min payload " + store.getMinPayload() + ", sequence " + store.getMinPayloadSequence()
                + ", age " + store.getMinPayloadAge() + " ms");
        System.out.println("persisted " + store.isPayloadPersisted());
    }
}

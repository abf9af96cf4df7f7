/*
 * Checks that NetworkProvider.fetch throws IOException for a file URL instead of reading the file.
 */
package com.talradex.network;

import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkProviderTest {

	@Test
	public void fetchRefusesAUrlThatIsNotANetworkUrl() throws Throwable {
		// The certificate callback does nothing, because no connection is expected to be made.
		NetworkProvider provider = new NetworkProvider(RuntimeEnvironment.getApplication(),
				(certificates, host) -> { }, 10, TimeUnit.SECONDS);
		try {
			provider.fetch("file:///etc/hosts", Collections.emptyMap(), Collections.emptyMap());
			fail("a file URL was fetched");
		} catch (IOException expected) {
		}
	}
}

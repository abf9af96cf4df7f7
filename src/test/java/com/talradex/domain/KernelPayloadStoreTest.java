/*
 * Checks how KernelPayloadStore turns flat key, value arrays into max and min payload maps. A real
 * change bumps the matching sequence and clears the persisted flag. An equal map, even with its
 * pairs in another order, changes neither. A malformed list is logged and leaves both payloads and
 * sequences untouched.
 */
package com.talradex.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KernelPayloadStoreTest {

    /**
     * Builds the expected map from alternating keys and values. An odd count would read past the
     * end of the array.
     */
    private static Map<String, String> map(String... pairs) {
        Map<String, String> result = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            result.put(pairs[i], pairs[i + 1]);
        }
        return result;
    }

    @Test
    public void maxHeadersBecomeTheMaxPayloadOnceEachChange() {
        KernelPayloadStore store = new KernelPayloadStore();
        // The flag is set first, so the assertFalse below proves that storing a new payload
        // cleared it.
        store.setPayloadPersisted(true);

        store.storeMaxHeaders(new String[] {"cpu", "8", "mem", "64"});
        assertEquals(map("cpu", "8", "mem", "64"), store.getMaxPayload());
        assertEquals(1, store.getMaxPayloadSequence());
        assertFalse(store.isPayloadPersisted());
        assertTrue(store.getMaxPayloadAge() >= 0);

        store.setPayloadPersisted(true);
        // The pairs come in another order but give an equal map, so the sequence stays at 1 and
        // the persisted flag stays set.
        store.storeMaxHeaders(new String[] {"mem", "64", "cpu", "8"});
        assertEquals(1, store.getMaxPayloadSequence());
        assertTrue(store.isPayloadPersisted());
    }

    @Test
    public void minHeadersBecomeTheMinPayloadOnceEachChange() throws Throwable {
        KernelPayloadStore store = new KernelPayloadStore();
        store.setPayloadPersisted(true);

        store.storeMinHeaders(new String[] {"cpu", "1"});
        assertEquals(map("cpu", "1"), store.getMinPayload());
        assertEquals(1, store.getMinPayloadSequence());
        assertFalse(store.isPayloadPersisted());
        assertTrue(store.getMinPayloadAge() >= 0);

        store.setPayloadPersisted(true);
        // The same single pair is stored again, which is no change, so the sequence and the flag
        // stay as they were.
        store.storeMinHeaders(new String[] {"cpu", "1"});
        assertEquals(1, store.getMinPayloadSequence());
        assertTrue(store.isPayloadPersisted());
    }

    @Test
    public void badHeaderListsAreLoggedAndLeaveThePayloadsAlone() throws Throwable {
        KernelPayloadStore store = new KernelPayloadStore();
        store.storeMaxHeaders(new String[] {"cpu", "8"});
        store.storeMinHeaders(new String[] {"cpu", "1"});
        Map<String, String> max = store.getMaxPayload();
        Map<String, String> min = store.getMinPayload();
        // The log is cleared so the final count covers only the three bad calls below.
        ShadowLog.clear();

        // These three lists are an odd length, a null value and a null array, and each is expected
        // to add exactly one log entry.
        store.storeMaxHeaders(new String[] {"cpu", "9", "mem"});
        store.storeMinHeaders(new String[] {"cpu", null});
        store.storeMaxHeaders(null);

        // assertSame demands the very same map object, not merely an equal one, so the store must
        // not have rebuilt it.
        assertSame(max, store.getMaxPayload());
        assertSame(min, store.getMinPayload());
        assertEquals(1, store.getMaxPayloadSequence());
        assertEquals(1, store.getMinPayloadSequence());
        assertEquals(3, ShadowLog.getLogs().size());
    }
}

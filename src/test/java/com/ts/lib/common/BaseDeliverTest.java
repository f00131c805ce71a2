/*
 * Checks that an EventDeliver appends each event only to the builders registered when it is
 * delivered: both builders get "a", only the second gets "b" after the first is removed, and
 * neither gets "c" after all are removed.
 */
package com.ts.lib.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDeliverTest {
    @Test
    public void deliversToAddedObserversOnly() {
        UsageExample.EventDeliver deliver = new UsageExample.EventDeliver();
        StringBuilder first = new StringBuilder();
        StringBuilder second = new StringBuilder();
        deliver.addObserver(first);
        deliver.addObserver(second);
        deliver.deliver("a");
        deliver.delObserver(first);
        deliver.deliver("b");
        deliver.deleteAllObserver();
        deliver.deliver("c");
        assertEquals("a", first.toString());
        assertEquals("ab", second.toString());
    }
}

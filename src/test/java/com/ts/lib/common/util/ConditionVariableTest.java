/*
 * Checks ConditionVariable: open and close report whether the state changed, block returns once
 * another thread opens it, a timed block reports whether it was opened before the deadline, and
 * blockUninterruptible keeps waiting through an interrupt.
 */
package com.ts.lib.common.util;

import static com.ts.lib.common.UsageExample.whenWaiting;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConditionVariableTest {
    @Test
    public void openAndCloseReportChange() {
        ConditionVariable cv = new ConditionVariable();
        assertTrue(cv.open());
        assertFalse(cv.open());
        assertTrue(cv.close());
        assertFalse(cv.close());
    }

    @Test
    public void blockReturnsOnceOpened() throws InterruptedException {
        ConditionVariable cv = new ConditionVariable();
        whenWaiting(cv::open);
        cv.block();
        assertTrue(cv.isOpen());
    }

    @Test
    public void blockWithTimeout() {
        // With no other thread acting, a zero timeout on a closed variable gives false, and a
        // negative timeout on an opened one gives true.
        assertFalse(new ConditionVariable().block(0));
        assertTrue(new ConditionVariable(true).block(-1));

        ConditionVariable closed = new ConditionVariable();
        // The host's clock is paused: the other thread moves it past the deadline.
        whenWaiting(() -> SystemClock.sleep(200));
        assertFalse(closed.block(100));

        ConditionVariable opened = new ConditionVariable();
        whenWaiting(opened::open);
        assertTrue(opened.block(100_000));

        ConditionVariable overflow = new ConditionVariable();
        whenWaiting(overflow::open);
        // True is expected with Long.MAX_VALUE, so a deadline that overflows must not end the wait
        // before open.
        assertTrue(overflow.block(Long.MAX_VALUE));
    }

    @Test
    public void blockUninterruptibleWaitsThroughInterrupt() {
        ConditionVariable cv = new ConditionVariable();
        Thread waiter = Thread.currentThread();
        whenWaiting(() -> {
            waiter.interrupt();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            cv.open();
        });
        cv.blockUninterruptible();
        assertTrue(cv.isOpen());
        // Thread.interrupted reads the flag and clears it; true here shows that the interrupt sent
        // during the wait was kept after blockUninterruptible returned.
        assertTrue(Thread.interrupted());
    }
}

/*
 * Runs the library as a caller would and prints what happens to standard output. It logs through
 * Logger, recycles an InPool object and obtains it again, routes events through an EventDeliver to
 * builders, and lets another thread open a ConditionVariable or move the clock past its deadline.
 * whenWaiting is shared with ConditionVariableTest so the second thread acts only after the test
 * thread has blocked.
 */
package com.ts.lib.common;

import android.database.Observable;
import android.os.SystemClock;
import android.util.Log;

import com.ts.lib.common.util.ConditionVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Uses the library as a caller would, under Robolectric. Run it with
 * {@code mvn -B test -Dtest=UsageExample}; the plain {@code mvn -B test} leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageExample {
    /** Observers are builders that each event is appended to. */
    static class EventObservable extends Observable<StringBuilder> {
        /**
         * Appends the event to every registered builder in registration order, using the
         * mObservers list kept by android.database.Observable.
         */
        void dispatch(String event) {
            for (StringBuilder observer : mObservers) {
                observer.append(event);
            }
        }
    }

    /**
     * Hands its own EventObservable to BaseDeliver; deliver then reaches it through the inherited
     * observable field, so add and delete calls decide who receives events.
     */
    static class EventDeliver extends BaseDeliver<EventObservable, StringBuilder> {
        EventDeliver() {
            super(new EventObservable());
        }

        void deliver(String event) {
            observable.dispatch(event);
        }
    }

    /** Runs action on another thread once the calling thread waits. */
    public static void whenWaiting(Runnable action) {
        Thread waiter = Thread.currentThread();
        new Thread(() -> {
            // Spins with yield until the waiter is parked in a wait or a timed wait, so the action
            // never runs before the block call is reached. If the waiter never waits, this thread
            // keeps spinning.
            while (waiter.getState() != Thread.State.WAITING
                    && waiter.getState() != Thread.State.TIMED_WAITING) {
                Thread.yield();
            }
            action.run();
        }).start();
    }

    @Test
    public void run() throws InterruptedException {
        // Sends the captured log lines to standard output, so they appear among the println lines.
        ShadowLog.stream = System.out;

        Logger.d("debug line: dropped at the default WARN level");
        Logger.w("warning: shown");
        // From here the debug and info lines are printed, because they are no longer below the
        // level.
        Logger.setLevel(Log.DEBUG);
        Logger.dF("formatted: %d + %d = %d", 1, 2, 3);
        Logger.i("Example", "a line with a tag");
        Logger.e("Example", "an error with a throwable", new IllegalStateException("example"));

        InPool obj = new InPool().obtain();
        obj.recycle();
        System.out.println("InPool recycled: " + obj.isRecycled());
        InPool again = new InPool().obtain();
        System.out.println("InPool obtained again: same object " + (again == obj)
                + ", NORMAL " + (again.flags == InPool.PoolConstant.POOL_STATE_NORMAL));
        again.recycle();
        InPool.removeMessages();
        System.out.println("InPool size after removeMessages: " + InPool.ObjPool.size);

        EventDeliver deliver = new EventDeliver();
        StringBuilder first = new StringBuilder();
        StringBuilder second = new StringBuilder();
        deliver.addObserver(first);
        deliver.addObserver(second);
        deliver.deliver("a");
        System.out.println("BaseDeliver both added: first=" + first + " second=" + second);
        deliver.delObserver(first);
        deliver.deliver("b");
        System.out.println("BaseDeliver first deleted: first=" + first + " second=" + second);
        deliver.deleteAllObserver();
        deliver.deliver("c");
        System.out.println("BaseDeliver all deleted: first=" + first + " second=" + second);

        ConditionVariable condition = new ConditionVariable();
        whenWaiting(condition::open);
        // Returns only after the other thread has opened the variable, so the isOpen printed next
        // is true.
        condition.block();
        System.out.println("ConditionVariable block() returned, open " + condition.isOpen());
        ConditionVariable closed = new ConditionVariable();
        // Robolectric's clock is paused: the other thread moves it past the deadline.
        whenWaiting(() -> SystemClock.sleep(1000));
        System.out.println("ConditionVariable block(500) on a closed one: " + closed.block(500));
    }
}

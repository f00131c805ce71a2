package com.ts.lib.common.util;

import android.os.SystemClock;

import lombok.SneakyThrows;

public class ConditionVariable {

    /**
     * Creates a new condition variable and initially closed.
     */
    public ConditionVariable() {
        opened = false;
    }

    /**
     * @param opened Whether the condition variable is initially open.
     */
    public ConditionVariable(boolean opened) {
        this.opened = opened;
    }

    public boolean opened;

    /**
     * Opens the condition and releases all threads that are blocked.
     *
     * @return True if the open operation caused the condition to open. False
     * if the condition was already open.
     */
    public synchronized boolean open() {
        boolean oldState = opened;
        opened = true;
        if (!oldState) {
            this.notifyAll();
            return true;
        }
        return false;
    }

    /**
     * Closes the condition.
     *
     * @return True if the close operation caused the condition to close. False if the condition
     * was already closed.
     */
    public synchronized boolean close() {
        boolean oldState = opened;
        opened = false;
        return oldState;
    }

    /**
     * Blocks the current thread until the condition is opened.
     *
     * @throws InterruptedException If the thread is interrupted while waiting.
     */
    public synchronized void block() throws InterruptedException {
        while (!opened) {
            wait();
        }
    }

    /**
     * SneakyThrows lets InterruptedException escape without a throws clause. Returns whether the
     * condition is open when waiting ends; false means the timeout elapsed.
     */
    @SneakyThrows
    public synchronized boolean block(long timeout) {
        // A zero or negative timeout only reports the current state.
        if (timeout <= 0) {
            return opened;
        }

        // elapsedRealtime is monotonic, so wall-clock changes don't move the deadline. Example:
        // now 1000, timeout 500, end 1500.
        long now = SystemClock.elapsedRealtime();
        long end = now + timeout;
        // The deadline overflowed, so wait without one
        if (end < now) {
            block();
            return opened;
        }

        // wait can return early or spuriously, so the clock is re-read and the remaining time
        // recomputed each pass.
        while (!opened && now < end) {
            wait(end - now);
            now = SystemClock.elapsedRealtime();
        }
        return opened;
    }

    /**
     * Blocks the current thread until the condition is opened, ignoring interrupts
     * while waiting and restoring the interrupt status afterwards.
     */
    public synchronized void blockUninterruptible() {
        boolean interrupted = false;
        while (!opened) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns the current state of the condition.
     */
    public synchronized boolean isOpen() {
        return opened;
    }

}

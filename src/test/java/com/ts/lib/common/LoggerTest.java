/*
 * Checks Logger output as captured by Robolectric's ShadowLog, covering level filtering, the
 * isDebug switch, empty messages, tagged and throwable forms, and format arguments. The level and
 * the switch are static, so state left by one test would leak into the next.
 */
package com.ts.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    /**
     * Puts back the static state the tests change; WARN is the level the first test relies on as
     * the default.
     */
    @After
    public void resetLogger() {
        Logger.setLevel(Log.WARN);
        Logger.isDebug = true;
    }

    @Test
    public void defaultLevelDropsDebugUntilSetLevelLowersIt() {
        Logger.d("dropped");
        Logger.w("shown");
        Logger.setLevel(Log.DEBUG);
        // At DEBUG the formatted line gets through under the default TAG, so the list holds the
        // warning and then "n=3".
        Logger.dF("n=%d", 3);
        List<LogItem> logs = ShadowLog.getLogsForTag(Logger.TAG);
        assertEquals(2, logs.size());
        assertEquals("shown", logs.get(0).msg);
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("n=3", logs.get(1).msg);
        assertEquals(Logger.TAG, logs.get(1).tag);
    }

    @Test
    public void switchedOffDropsEveryPrint() {
        Logger.isDebug = false;
        Logger.e("message");
        Logger.eF("format %s", "x");
        Logger.e(new StringBuilder(), "builder");
        assertTrue(ShadowLog.getLogsForTag(Logger.TAG).isEmpty());
    }

    @Test
    public void emptyTextPrintsNothingButEmptyBuilderPrints() {
        // Empty text and a null format print nothing. The builder form prints one empty line and
        // leaves the builder empty, so its old text "old" is never printed.
        Logger.e("");
        Logger.eF(null);
        StringBuilder builder = new StringBuilder("old");
        Logger.e(builder);
        List<LogItem> logs = ShadowLog.getLogsForTag(Logger.TAG);
        assertEquals(1, logs.size());
        assertEquals("", logs.get(0).msg);
        assertEquals(0, builder.length());
    }

    @Test
    public void taggedAndThrowableFormsCarryTagAndStackTrace() {
        Logger.w("net", "lost", new IllegalStateException("boom"));
        // The expected text "a1null" shows that the null right after the tag is not printed, while
        // the trailing null becomes "null".
        Logger.e("net", null, "a", 1, null);
        List<LogItem> logs = ShadowLog.getLogsForTag("net");
        assertEquals(Log.WARN, logs.get(0).type);
        assertTrue(logs.get(0).msg.startsWith("lost\njava.lang.IllegalStateException: boom"));
        assertEquals("a1null", logs.get(1).msg);
    }

    @Test
    public void formatWithOneStringArgumentKeepsDefaultTag() {
        // A single String after the format is used as a format argument, not as a tag, so the line
        // stays under Logger.TAG; eTagF is the form that takes a tag.
        Logger.eF("user=%s", "ann");
        Logger.eTagF("net", "code=%s", "404");
        assertEquals("user=ann", ShadowLog.getLogsForTag(Logger.TAG).get(0).msg);
        assertEquals("code=404", ShadowLog.getLogsForTag("net").get(0).msg);
    }
}

/*
 * Android logging front end: each public method picks a Log priority and forwards to a LogStub
 * print method, which drops the message unless isDebug is true and the priority is at least the
 * shared LogStub.level threshold. Untagged calls use TAG and tagged ones use the caller's tag. The
 * F variants run String.format, the StringBuilder variants concatenate objects into a reused
 * builder, and the Throwable variants append a newline and the stack trace. The static initializer
 * sets the threshold to WARN when the class loads.
 */
package com.ts.lib.common;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 日志api, 由开关控制是否显示日志
 */
public final class Logger {
    /**
     * Retained only in source and declaring no values, so it marks level fields and parameters for
     * readers but does not restrict which int is passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    public @interface LogLevel {
    }

    /**
     * Global switch that every LogStub print method checks first; false silences all output
     * regardless of level.
     */
    public static boolean isDebug = true;
    /**
     * Tag used by the untagged message, format and builder calls.
     */
    public static final String TAG = "TS/lib";

    public static void setNodeId(String useId) {
        if (TextUtils.isEmpty(useId)) {
        }
    }

    static {
        // Runs when Logger loads and overrides LogStub's DEBUG default, so VERBOSE, DEBUG and INFO
        // calls are filtered until setLevel lowers the threshold; for example, Log.DEBUG is 3 and
        // Log.WARN is 5, so d() returns early.
        setLevel(Log.WARN);
    }

    /**
     * Changes the one static threshold shared by every caller; messages with a priority below it
     * are discarded.
     */
    public static void setLevel(@LogLevel int level) {
        LogStub.level = level;
    }

    public static void v(String msg) {
        LogStub.printMessage(Log.VERBOSE, msg);
    }

    public static void vF(@NonNull String format, Object... args) {
        LogStub.printFormat(Log.VERBOSE, format, args);
    }

    /**
     * The builder is only scratch space: printBuilder clears it before appending, and nothing is
     * built when the call is filtered out.
     */
    public static void v(@Nullable StringBuilder builder, Object... objects) {
        LogStub.printBuilder(Log.VERBOSE, TAG, builder, objects);
    }

    public static void d(String msg) {
        LogStub.printMessage(Log.DEBUG, msg);
    }

    public static void dF(String format, Object... args) {
        LogStub.printFormat(Log.DEBUG, format, args);
    }

    public static void d(StringBuilder builder, Object... objects) {
        LogStub.printBuilder(Log.DEBUG, TAG, builder, objects);
    }

    public static void i(String msg) {
        LogStub.printMessage(Log.INFO, msg);
    }

    public static void iF(String format, Object... args) {
        LogStub.printFormat(Log.INFO, format, args);
    }

    public static void i(StringBuilder builder, Object... objects) {
        LogStub.printBuilder(Log.INFO, TAG, builder, objects);
    }

    public static void w(String msg) {
        LogStub.printMessage(Log.WARN, msg);
    }


    public static void wF(String format, Object... args) {
        LogStub.printFormat(Log.WARN, format, args);
    }

    public static void w(StringBuilder builder, Object... objects) {
        LogStub.printBuilder(Log.WARN, TAG, builder, objects);
    }

    public static void e(String msg) {
        LogStub.printMessage(Log.ERROR, msg);
    }

    public static void eF(String format, Object... args) {
        LogStub.printFormat(Log.ERROR, format, args);
    }

    public static void e(StringBuilder builder, Object... objects) {
        LogStub.printBuilder(Log.ERROR, TAG, builder, objects);
    }

    public static void v(String tag, String msg) {
        LogStub.printTagged(Log.VERBOSE, tag, msg);
    }

    public static void v(String tag, StringBuilder builder, Object... objects) {
        LogStub.printBuilder(Log.VERBOSE, tag, builder, objects);
    }

    public static void vTagF(String tag, String format, Object... args) {
        LogStub.printTaggedFormat(Log.VERBOSE, tag, format, args);
    }

    public static void d(String tag, String msg) {
        LogStub.printTagged(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, StringBuilder builder, Object... objects) {
        LogStub.printBuilder(Log.DEBUG, tag, builder, objects);
    }

    public static void dTagF(String tag, String format, Object... args) {
        LogStub.printTaggedFormat(Log.DEBUG, tag, format, args);
    }

    /**
     * The message and stack trace are joined before the level check, so this string is built even
     * when the call is then filtered.
     */
    public static void d(String tag, String msg, Throwable e) {
        LogStub.printTagged(Log.DEBUG, tag,
                msg + '\n' + Log.getStackTraceString(e));
    }

    public static void i(String tag, String msg) {
        LogStub.printTagged(Log.INFO, tag, msg);
    }

    public static void i(String tag, StringBuilder builder, Object... objects) {
        LogStub.printBuilder(Log.INFO, tag, builder, objects);
    }

    public static void iTagF(String tag, String format, Object... args) {
        LogStub.printTaggedFormat(Log.INFO, tag, format, args);
    }

    public static void w(String tag, String msg) {
        LogStub.printTagged(Log.WARN, tag, msg);
    }

    public static void w(String tag, StringBuilder builder, Object... objects) {
        LogStub.printBuilder(Log.WARN, tag, builder, objects);
    }

    public static void w(String tag, String msg, Throwable e) {
        LogStub.printTagged(Log.WARN, tag,
                msg + '\n' + Log.getStackTraceString(e));
    }

    public static void wTagF(String tag, String format, Object... args) {
        LogStub.printTaggedFormat(Log.WARN, tag, format, args);
    }

    public static void e(String tag, String msg) {
        LogStub.printTagged(Log.ERROR, tag, msg);
    }

    public static void e(String tag, StringBuilder builder, Object... objects) {
        LogStub.printBuilder(Log.ERROR, tag, builder, objects);
    }

    public static void eTagF(String tag, String format, Object... args) {
        LogStub.printTaggedFormat(Log.ERROR, tag, format, args);
    }

    public static void e(String msg, Throwable e) {
        LogStub.printMessage(Log.ERROR,
                msg + '\n' + Log.getStackTraceString(e));
    }

    public static void e(String tag, String msg, Throwable e) {
        LogStub.printTagged(Log.ERROR, tag,
                msg + '\n' + Log.getStackTraceString(e));
    }

    /**
     * Holds the threshold and the print paths; each method first returns if isDebug is false, then
     * if its priority is below level, and only then builds text.
     */
    public static final class LogStub {
        /**
         * 当前日志等级, 默认DEBUG
         */
        @LogLevel
        public static int level = Log.DEBUG;

        /**
         * Clears a supplied builder with setLength(0), so any text the caller left in it is lost.
         * Each object is appended through StringBuilder.append, so null elements print as the word
         * null. The tag goes straight to Log.println.
         */
        public static void printBuilder(int level, String tag, StringBuilder builder,
                                        Object... objects) {
            if (!isDebug) return;
            if (level < LogStub.level) return;
            if (builder == null) {
                builder = new StringBuilder(16);
            } else {
                builder.setLength(0);
            }
            for (Object object : objects) {
                builder.append(object);
            }
            Log.println(level, tag, builder.toString());
        }

        public static void printMessage(int level, String msg) {
            if (!isDebug) return;
            if (level < LogStub.level) return;

            // Null or empty messages are dropped silently rather than printed as blank lines.
            if (!TextUtils.isEmpty(msg)) {
                Log.println(level, TAG, msg);
            }
        }

        public static void printFormat(int level, String format, Object[] objects) {
            if (!isDebug) return;
            if (level < LogStub.level) return;
            // An empty format prints nothing; a format whose specifiers don't match the arguments
            // makes String.format throw an IllegalFormatException to the caller.
            if (!TextUtils.isEmpty(format)) {
                Log.println(level, TAG,
                        String.format(format, objects));
            }
        }

        public static void printTagged(int level, String tag, String msg) {
            if (!isDebug) return;
            if (level < LogStub.level) return;
            if (!TextUtils.isEmpty(msg)) {
                Log.println(level, tag, msg);
            }
        }

        public static void printTaggedFormat(int level, String tag, String format, Object[] objects) {
            if (!isDebug) return;
            if (level < LogStub.level) return;
            if (!TextUtils.isEmpty(format)) {
                Log.println(level, tag,
                        String.format(format, objects));
            }
        }
    }
}

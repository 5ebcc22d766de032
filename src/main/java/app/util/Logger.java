package app.util;

import android.util.Log;

/**
 * An easier to use Android log wrapper.
 *
 * <p>Messages below the configured minimal level (<code>WARN</code> by default) are dropped.
 */
public class Logger {

    /**
     * Lowest level that is still written; a message is logged only if its level is at or above
     * this value.
     */
    private static int logLevel;

    static {
        // Defaults to WARN, so debug, verbose and info calls are silent until setLogLevel lowers
        // the threshold.
        logLevel = Log.WARN;
    }

    /**
     * Ordinary debug messages, like "Called twiddleTheBitByte method"
     *
     * @param message the information to log, like "twiddleTheBitByte called"
     */
    public static void logDebug(String tag, String message) {


        // The level check lets a suppressed message skip the underlying log call entirely.
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, message);
        }

    }

    /**
     * Ordinary debug messages, like "Called twiddleTheBitByte method"
     *
     * @param message the error message to log, like "null parameter foo"
     * @param throwable - the error to log, like "NullPointerException: null on line 333 "
     */
    public static void logDebugThrowable(String tag, String message, Throwable throwable) {

        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, message, throwable);
        }
    }

    /**
     * Errors that could potentially cause incorrect behavior, like "Can't serialize message for server."
     *
     * @param message the error message to log, like "{KeyError, foo}"
     */
    public static void logError(String tag, String message) {

        if (isLoggable(Log.ERROR)) {
            Log.e(tag, message);
        }
    }

    /**
     * Errors that could potentially cause incorrect behavior, like "Can't serialize message for server."
     *
     * @param message the error message to log, like "{KeyError, foo}"
     * @param throwable - the error to log, like "NullPointerException: null on line 333 "
     */
    public static void logErrorThrowable(String tag, String message, Throwable throwable) {

        if (isLoggable(Log.ERROR)) {
            Log.e(tag, message, throwable);
        }
    }

    /**
     * Information to aid in application debugging, like "User logged in"
     *
     * @param message the information to log, like "User logged in"
     */
    public static void logInfo(String tag, String message) {


        if (isLoggable(Log.INFO)) {
            Log.i(tag, message);
        }
    }

    /**
     * Information to aid in application debugging, like "User logged in"
     *
     * @param message the error message to log, like "KeyError: foo"
     * @param throwable - the error to log, like "NullPointerException: null on line 333 "
     */
    public static void logInfoThrowable(String tag, String message, Throwable throwable) {

        if (isLoggable(Log.INFO)) {
            Log.i(tag, message, throwable);
        }
    }

    /**
     * Set minimal log level.
     *
     * @param level the new log level.
     */
    public static void setLogLevel(int level) {
        // Takes android.util.Log priority constants; setting VERBOSE enables every method, while a
        // value above ERROR silences all of them.
        logLevel = level;
    }

    private static boolean isLoggable(int level) {
        // Android priorities rise from VERBOSE to ERROR, so a lower threshold lets more messages
        // through.
        return logLevel <= level;
    }

    /**
     * Detailed logging for helping to understand a call tree, executing line by line.
     *
     * @param message the information to log, like "Starting to process networkStart"
     */
    public static void logVerbose(String tag, String message) {

        if (isLoggable(Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    /**
     * Detailed logging for helping to understand a call tree, executing line by line.
     *
     * @param message the information to log, like "Starting to process networkStart"
     * @param throwable - the error to log, like "NullPointerException: null on line 333 "
     */
    public static void logVerboseThrowable(String tag, String message, Throwable throwable) {

        if (isLoggable(Log.VERBOSE)) {
            Log.v(tag, message, throwable);
        }
    }

    /**
     * Problems or errors encountered in the course of normal api operation,
     * like a bad message that the server can't parse, or a message
     * that represents invalid data, or an http call that times out
     *
     * @param message the errot to log, like "{KeyError, 'foo'}"
     */
    public static void logWarn(String tag, String message) {

        if (isLoggable(Log.WARN)) {
            Log.w(tag, message);
        }
    }

    /**
     * Problems or errors encountered in the course of normal api operation,
     * like a bad message that the server can't parse, or a message
     * that represents invalid data, or an http call that times out
     *
     * @param message the error message to log, like "{KeyError, 'foo'}"
     * @param throwable - the error to log, like "NullPointerException: null on line 333 "
     */
    public static void logWarnThrowable(String tag, String message, Throwable throwable) {

        if (isLoggable(Log.WARN)) {
            Log.w(tag, message, throwable);
        }
    }

    /**
     * Problems or errors encountered in the course of normal api operation,
     * like a bad message that the server can't parse, or a message
     * that represents invalid data, or an http call that times out
     *
     * @param message the error message to log, like "{KeyError, 'foo'}"
     */
    public static void logWtf(String tag, String message) {

        // The wtf methods are gated by the ERROR threshold, because no separate level exists for
        // them.
        if (isLoggable(Log.ERROR)) {
            Log.wtf(tag, message);
        }
    }

    /**
     * Problems or errors encountered in the course of normal api operation,
     * like a bad message that the server can't parse, or a message
     * that represents invalid data, or an http call that times out
     *
     * @param message the error message to log, like "{KeyError, 'foo'}"
     * @param throwable - the error to log, like "NullPointerException: null on line 333 "
     */
    public static void logWtfThrowable(String tag, String message, Throwable throwable) {

        if (isLoggable(Log.ERROR)) {
            Log.wtf(tag, message, throwable);
        }
    }

}

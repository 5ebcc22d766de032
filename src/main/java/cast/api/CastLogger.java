/*
 * Wraps android.util.Log for one tag and formats a message with String.format under Locale.ROOT
 * only when arguments are given. Debug calls log only when isDebugLoggable passes, while info,
 * warn and error always log.
 */
package cast.api;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import common.Preconditions;

public class CastLogger {

  protected final String tag;

  private final String prefix;
  /**
   * False for tags longer than 23 characters, which turns off ordinary debug output for them.
   */
  private final boolean loggable;
  /**
   * When true, isDebugLoggable passes whatever the tag length or Log level.
   */
  private boolean forceEnabled;

  public CastLogger(String tag) {
    this(tag, /* prefix= */ null);
  }

  /**
   * The check runs before formatting, so a suppressed debug message costs no String.format work.
   */
  public void debug(String messageFormat, Object... args) {
    if (!isDebugLoggable()) {
      return;
    }
    Log.d(tag, formatMessage(messageFormat, args));
  }

  public void debugWithThrowable(Throwable throwable, String messageFormat, Object... args) {
    if (!isDebugLoggable()) {
      return;
    }
    Log.d(tag, formatMessage(messageFormat, args), throwable);
  }

  public void error(String messageFormat, Object... args) {
    Log.e(tag, formatMessage(messageFormat, args));
  }

  public void errorWithThrowable(Throwable throwable, String messageFormat, Object... args) {
    Log.e(tag, formatMessage(messageFormat, args), throwable);
  }

  public void info(String messageFormat, Object... args) {
    Log.i(tag, formatMessage(messageFormat, args));
  }

  public void warn(String messageFormat, Object... args) {
    Log.w(tag, formatMessage(messageFormat, args));
  }

  public void warnWithThrowable(Throwable throwable, String messageFormat, Object... args) {
    Log.w(tag, formatMessage(messageFormat, args), throwable);
  }

  protected final String formatMessage(String messageFormat, Object... args) {
    // With no arguments the format string is returned as is, so a literal % in a plain message is
    // safe; ("vol=%d", 5) gives "vol=5".
    String message = args.length == 0 ? messageFormat
        : String.format(Locale.ROOT, messageFormat, args);
    return !TextUtils.isEmpty(prefix) ? prefix.concat(String.valueOf(message)) : message;
  }

  public final boolean isDebugLoggable() {
    // The && short-circuits, so Log.isLoggable is never asked about a tag that is too long, unless
    // forceEnabled is set.
    return forceEnabled || (loggable && Log.isLoggable(tag, Log.DEBUG));
  }

  protected CastLogger(String tag, String messagePrefix) {
    Preconditions.checkNotEmpty(tag, "The log tag cannot be null or empty.");
    this.tag = tag;
    // 23 characters is the tag length limit that Log.isLoggable enforces on older Android
    // releases.
    this.loggable = tag.length() <= 23;
    this.forceEnabled = false;
    // The given prefix is not used; no prefix is applied.
    this.prefix = (!TextUtils.isEmpty(null)) ? String.format("[%s] ", new Object[] {null})
        : null;
  }

}

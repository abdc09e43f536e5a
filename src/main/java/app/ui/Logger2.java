/*
 * Declares the logging calls available to callers: an enabled check and message, formatted and
 * throwable overloads for each level, plus two error calls that take a Persistable marker.
 */
package app.ui;

/**
 * Logger with info, warn and error levels; messages take {} placeholders for their arguments.
 */
public interface Logger2 {
    String getName();

    /**
     * Trace and debug have only these checks; no message methods for those levels are declared
     * here.
     */
    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    void info(String msg);

    void info(String format, Object arg);

    void info(String format, Object arg1, Object arg2);

    /**
     * For three or more arguments; the one- and two-argument forms avoid building an array.
     */
    void info(String format, Object... arguments);

    void info(String msg, Throwable t);

    boolean isWarnEnabled();

    void warn(String msg);

    void warn(String format, Object arg);

    void warn(String format, Object arg1, Object arg2);

    void warn(String format, Object... arguments);

    void warn(String msg, Throwable t);

    boolean isErrorEnabled();

    void error(String msg);

    void error(String format, Object arg);

    void error(String format, Object arg1, Object arg2);

    void error(String format, Object... arguments);

    void error(String msg, Throwable t);

    void error(Persistable marker, String format, Object arg1, Object arg2);

    void error(Persistable marker, String msg, Throwable t);
}

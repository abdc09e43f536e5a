/*
 * Implements every info, warn and error overload by checking that level's enabled flag first and
 * then forwarding to the single abstract logEvent with the level. When the level is off, nothing
 * is built or forwarded. Subclasses supply logEvent and the enabled checks. Only two error
 * overloads carry a marker; every other call passes null for it.
 */
package app.ui;

import java.io.Serializable;

/**
 * A Logger2 whose info, warn and error calls all come down to one logEvent call with the level,
 * the marker (null when none), the message, its arguments and the throwable, when that level is
 * enabled (BaseTask, RelayLogger). The code doesn't give this class; plainest form from them.
 */
public abstract class TaskBase implements Logger2, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Receives null arguments for plain-message and throwable calls, null failure when no
     * throwable was given, and null marker except from the marker overloads of error.
     */
    public abstract void logEvent(Session5 level, Persistable marker, String message, Object[] arguments, Throwable failure);

    public final void info(String msg) {
        if (isInfoEnabled()) logEvent(Session5.INFO, null, msg, null, null);
    }

    public final void info(String format, Object arg) {
        // The one- and two-argument forms wrap their values in a new array only after the level
        // check passes.
        if (isInfoEnabled()) logEvent(Session5.INFO, null, format, new Object[] {arg}, null);
    }

    public final void info(String format, Object arg1, Object arg2) {
        if (isInfoEnabled()) logEvent(Session5.INFO, null, format, new Object[] {arg1, arg2}, null);
    }

    public final void info(String format, Object... arguments) {
        // The varargs array is forwarded as given, without copying.
        if (isInfoEnabled()) logEvent(Session5.INFO, null, format, arguments, null);
    }

    public final void info(String msg, Throwable t) {
        // Throwable forms send the message with no arguments, so it is not treated as a format
        // with values.
        if (isInfoEnabled()) logEvent(Session5.INFO, null, msg, null, t);
    }

    public final void warn(String msg) {
        if (isWarnEnabled()) logEvent(Session5.WARN, null, msg, null, null);
    }

    public final void warn(String format, Object arg) {
        if (isWarnEnabled()) logEvent(Session5.WARN, null, format, new Object[] {arg}, null);
    }

    public final void warn(String format, Object arg1, Object arg2) {
        if (isWarnEnabled()) logEvent(Session5.WARN, null, format, new Object[] {arg1, arg2}, null);
    }

    public final void warn(String format, Object... arguments) {
        if (isWarnEnabled()) logEvent(Session5.WARN, null, format, arguments, null);
    }

    public final void warn(String msg, Throwable t) {
        if (isWarnEnabled()) logEvent(Session5.WARN, null, msg, null, t);
    }

    public final void error(String msg) {
        if (isErrorEnabled()) logEvent(Session5.ERROR, null, msg, null, null);
    }

    public final void error(String format, Object arg) {
        if (isErrorEnabled()) logEvent(Session5.ERROR, null, format, new Object[] {arg}, null);
    }

    public final void error(String format, Object arg1, Object arg2) {
        if (isErrorEnabled()) logEvent(Session5.ERROR, null, format, new Object[] {arg1, arg2}, null);
    }

    public final void error(String format, Object... arguments) {
        if (isErrorEnabled()) logEvent(Session5.ERROR, null, format, arguments, null);
    }

    public final void error(String msg, Throwable t) {
        if (isErrorEnabled()) logEvent(Session5.ERROR, null, msg, null, t);
    }

    public final void error(Persistable marker, String format, Object arg1, Object arg2) {
        // Only error offers marker variants: one with two format values and one with a throwable.
        if (isErrorEnabled()) logEvent(Session5.ERROR, marker, format, new Object[] {arg1, arg2}, null);
    }

    public final void error(Persistable marker, String msg, Throwable t) {
        if (isErrorEnabled()) logEvent(Session5.ERROR, marker, msg, null, t);
    }
}

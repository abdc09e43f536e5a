/*
 * Bridges java.util.logging into the LogFactory loggers. install puts one instance on the root JUL
 * logger, and publish turns each LogRecord into a call on the Logger2 obtained for the record's
 * logger name. Logger3 instances receive a numeric level of 0, 10, 20, 30 or 40 with the full
 * argument set, and other loggers get info, warn or error by level band. The text always comes
 * from formatMessage, and the level thresholds are read once in the static initializer.
 */
package app.ui;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class JulBridgeHandler extends Handler
{
    public static final String loggerClassName;
    public static final int finestLevel;
    public static final int fineLevel;
    public static final int infoLevel;
    public static final int warningLevel;
    
    /**
     * Each call adds another instance, so installing twice forwards every record that reaches the
     * root twice.
     */
    public static void install() {
        LogManager.getLogManager().getLogger("").addHandler(new JulBridgeHandler());
    }
    
    /**
     * Detaches every handler the root logger currently has, not only instances of this class.
     */
    public static void uninstall() {
        final Logger logger = LogManager.getLogManager().getLogger("");
        final Handler[] handlers;
        for (int i = 0, length = (handlers = logger.getHandlers()).length; i < length; ++i) {
            logger.removeHandler(handlers[i]);
        }
    }
    
    @Override
    public void publish(final LogRecord logRecord) {
        if (logRecord == null) {
            return;
        }
        String loggerName;
        if ((loggerName = logRecord.getLoggerName()) == null) {
            loggerName = "unknown.jul.logger";
        }
        final Logger2 logger = LogFactory.getLogger(loggerName);
        // The empty string is set on the record itself, so formatMessage below never returns null
        // on this path.
        if (logRecord.getMessage() == null) {
            logRecord.setMessage("");
        }
        if (logger instanceof Logger3) {
            final Logger3 locationLogger = (Logger3)logger;
            final int intValue = logRecord.getLevel().intValue();
            int level;
            // Bands use the standard JUL values: FINEST (300) and below give 0, FINER and FINE
            // (400, 500) give 10, CONFIG and INFO (700, 800) give 20, WARNING (900) gives 30, and
            // SEVERE (1000) and above give 40.
            if (intValue <= JulBridgeHandler.finestLevel) {
                level = 0;
            }
            else if (intValue <= JulBridgeHandler.fineLevel) {
                level = 10;
            }
            else if (intValue <= JulBridgeHandler.infoLevel) {
                level = 20;
            }
            else if (intValue <= JulBridgeHandler.warningLevel) {
                level = 30;
            }
            else {
                level = 40;
            }
            final String message = formatMessage(logRecord);
            locationLogger.log(null, JulBridgeHandler.loggerClassName, level, message, null, logRecord.getThrown());
        }
        else {
            // Other loggers get info for levels above FINE up to INFO, warn up to WARNING and
            // error beyond, each with the record's throwable, which is null when none was
            // attached.
            final String message = formatMessage(logRecord);
            final int intValue = logRecord.getLevel().intValue();
            if (intValue <= JulBridgeHandler.finestLevel || intValue <= JulBridgeHandler.fineLevel) {
                logRecord.getThrown();
                logger.getClass();
            }
            else if (intValue <= JulBridgeHandler.infoLevel) {
                logger.info(message, logRecord.getThrown());
            }
            else if (intValue <= JulBridgeHandler.warningLevel) {
                logger.warn(message, logRecord.getThrown());
            }
            else {
                logger.error(message, logRecord.getThrown());
            }
        }
    }
    
    @Override
    public void flush() {
    }
    
    @Override
    public void close() {
    }
    
    /**
     * Returns null only for a null message. The message is first used as a key into the record's
     * bundle, and the raw text is kept when there is no bundle or the key is missing;
     * MessageFormat then fills parameters, so "Loaded {0} files" with [3] gives "Loaded 3 files".
     */
    public static String formatMessage(final LogRecord logRecord) {
        String formatted;
        final String message = formatted = logRecord.getMessage();
        if (message == null) {
            return null;
        }
        final ResourceBundle resourceBundle = logRecord.getResourceBundle();
        String localized;
        if (resourceBundle == null) {
            localized = message;
        }
        else {
            try {
                localized = resourceBundle.getString(message);
            }
            catch (MissingResourceException ex) {
                localized = message;
            }
        }
        Object[] parameters;
        // Without parameters the text is returned as is, so braces and quotes in plain messages
        // never pass through MessageFormat.
        if ((parameters = logRecord.getParameters()) == null || parameters.length <= 0) {
            return localized;
        }
        try {
            formatted = MessageFormat.format(localized, parameters);
        }
        catch (IllegalArgumentException ex2) {
            return localized;
        }
        return formatted;
    }
    
    static {
        loggerClassName = Logger.class.getName();
        finestLevel = Level.FINEST.intValue();
        fineLevel = Level.FINE.intValue();
        infoLevel = Level.INFO.intValue();
        warningLevel = Level.WARNING.intValue();
    }
}

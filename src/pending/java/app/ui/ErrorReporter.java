package app.ui;

import java.io.PrintStream;

public abstract class ErrorReporter {
    public static boolean debugEnabled;

    public static Reporter reporter;

    static {
        debugEnabled = false;
    }

    /**
     * The message goes to System.err. The stack trace also goes to standard error through
     * printStackTrace. debugEnabled and reporter are not consulted.
     */
    public static final void reportException(String message, Exception exception) {
        PrintStream err = System.err;
        err.println(message);
        err.println("Reported exception:");
        exception.printStackTrace();
    }
}

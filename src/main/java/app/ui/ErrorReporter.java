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

    /** The report text for a throwable: its stack trace. The code doesn't give this method; plainest form from ErrorReportTask. */
    public static final String createReport(Throwable throwable) {
        java.io.StringWriter text = new java.io.StringWriter();
        throwable.printStackTrace(new java.io.PrintWriter(text));
        return text.toString();
    }

    /** Writes a report to System.err, as reportException does; the flag is ErrorReportTask's second argument, which nothing reads. */
    public static final void report(String report, boolean flag) {
        System.err.println(report);
    }
}

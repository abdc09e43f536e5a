/*
 * A Runnable that reports a new RuntimeException marked as user submitted, passing false as the
 * reporter's second argument.
 */
package app.ui;

import java.util.HashMap;

public final class ErrorReportTask implements Runnable {
    @Override
    public final void run() {
        HashMap b = new HashMap<>();
        b.put("usersubmitted", Boolean.TRUE);
        ErrorReporter.report(ErrorReporter.createReport(new RuntimeException("User Submitted Error Report")), false);
    }
}

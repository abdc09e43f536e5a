package app.ui;

import java.io.File;
import java.io.PrintWriter;

public abstract class SystemNewline {
	public static int counter;

	static {
		char separatorChar = File.separatorChar;
		NullWriter writer = new NullWriter();
		PrintWriter print = new PrintWriter(writer);

		try {
			// Writes one line separator into a writer that keeps no output.
			print.println();
			// Fails early when the writer has no target.
			writer.target.getClass();
		} catch (Throwable e) {
			// The writer is closed before the original error is rethrown, and any close failure is
			// attached as suppressed.
			try {
				throw e;
			} finally {
				try {
					print.close();
				} catch (Throwable closeError) {
					e.addSuppressed(closeError);
				}

			}
		}

		print.close();
	}
}

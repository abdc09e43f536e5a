package app.ui;

import java.io.File;
import java.io.PrintWriter;

public abstract class SystemNewline {
	public static int counter;

	static {
		char separatorChar = File.separatorChar;
		StringBuilderWriter2 writer = new StringBuilderWriter2();
		PrintWriter print = new PrintWriter(writer);

		try {
			// Writes one line separator into a writer that keeps it in a buffer.
			print.println();
			// Fails early when the writer has no target.
			writer.buffer.getClass();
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

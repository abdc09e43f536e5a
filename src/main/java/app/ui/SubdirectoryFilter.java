package app.ui;

import java.io.File;
import java.io.Serializable;

/** Accepts every file: joined with DirectoryFilter it lets a walk descend into all subdirectories. */
public final class SubdirectoryFilter extends AbstractFileFilter implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final SubdirectoryFilter INSTANCE = new SubdirectoryFilter();

	@Override
	public boolean accept(File file) {
		return true;
	}
}

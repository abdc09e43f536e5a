/*
 * Resource source backed by a single file that answers only for its own resource name.
 */
package app.ui;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashSet;

public final class FileResourceLocator extends ResourceSource2 {

	public final File file;

	public FileResourceLocator(File file, String name) {
		super(name);
		this.file = file;
	}

	@Override
	public final String toString() {
		return this.file.toString();
	}

	@Override
	public final ByteBuffer loadBuffer(String name) {
		// Any other name returns null, so the caller must handle a miss.
		if (name.equals(super.name)) {
			return BufferUtil2.readFile(this.file);
		} else {
			return null;
		}
	}

	@Override
	public final void listResources(String path, HashSet result) {
		// Example: name "ui/icons.res" with path "ui" passes every test (slash at index 2, no
		// later slash, .res suffix), so "icons" is added.
		if (super.name.length() > path.length() + 4 && super.name.startsWith(path) && super.name.endsWith(".res") && super.name.charAt(path.length()) == '/' && super.name.indexOf('/', path.length() + 1) < 0) {
			result.add(super.name.substring(path.length() + 1, super.name.length() - 4));
		}
	}
}

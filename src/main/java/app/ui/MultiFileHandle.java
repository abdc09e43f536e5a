/*
 * Presents several Source2 handles as one, under its own path with the internal file type.
 * Navigation applies the same step to every handle and wraps the results. Listing gathers entry
 * names from all handles, keeps each name once in first-seen order, and pairs it with that child
 * of every handle. Reads go to the first existing handle in list order, and exists is true if any
 * handle exists.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class MultiFileHandle extends Source2 {
	public final List<Source2> handles;

	/**
	 * An empty list is rejected with an exception, while the two-handle minimum is checked only
	 * when assertions are enabled.
	 */
	public MultiFileHandle(String path, List<Source2> handles) {
		if (handles.isEmpty()) {
			throw new NestedIterationException("You need to pass at least one FileHandle.");
		} else {
			assert handles.size() >= 2;

			file = new File(path);
			type = FileType.Internal;
			this.handles = handles;
		}
	}

	/**
	 * Example: handles listing [a, b] and [b, c] yield three results, a, b and c, each over the
	 * same-named child of both handles, whether or not that child exists in each.
	 */
	public final MultiFileHandle[] fromStreams(Stream<Source2[]> stream) {
		return stream.flatMap(Arrays::stream)
				.map((Source2 sfh) -> sfh.name())
				.distinct()
				.map(path -> new MultiFileHandle(super.child(path).path(), handles.stream()
						.map((Source2 sfh) -> sfh.child(path))
						.collect(Collectors.toList())))
				.toArray(MultiFileHandle[]::new);
	}

	public final MultiFileHandle child(String name) {
		return new MultiFileHandle(super.child(name).path(), handles.stream().map((Source2 sfh) -> sfh.child(name)).collect(Collectors.toList()));
	}

	public final MultiFileHandle sibling(String path) {
		return new MultiFileHandle(super.sibling(path).path(), handles.stream().map((Source2 sfh) -> sfh.sibling(path)).collect(Collectors.toList()));
	}
	public final MultiFileHandle parent() { return new MultiFileHandle(super.parent().path(), handles.stream().map(Source2::parent).collect(Collectors.toList())); }
	public final MultiFileHandle[] list(String path) { return fromStreams(handles.stream().map((Source2 sfh) -> sfh.list(path))); }
	public final MultiFileHandle[] list(FilenameFilter filter) { return fromStreams(handles.stream().map((Source2 sfh) -> sfh.list(filter))); }
	public final MultiFileHandle[] list() { return fromStreams(handles.stream().map((Source2 sfh) -> sfh.list())); }
	public final boolean exists() { return handles.stream().anyMatch(Source2::exists); }
	/**
	 * Returns null when no handle exists, so file, read, map and isDirectory need at least one
	 * existing handle.
	 */
	public final Source2 firstExisting() {
		return (Source2) handles.stream().filter(Source2::exists).findFirst().orElse(null);
	}
	public final File file() { return firstExisting().file(); }
	public final InputStream read() { return firstExisting().read(); }
	public final ByteBuffer map(FileChannel.MapMode mode) { return firstExisting().map(mode); }
	public final boolean isDirectory() { return firstExisting().isDirectory(); }
}

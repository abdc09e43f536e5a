/*
 * Walks a directory tree, collects each file ending in .properties and loads each into its own
 * Properties object. The results are returned in the order the files were found.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.Properties;

import lombok.SneakyThrows;

public abstract class PropertiesLoader {

	@SneakyThrows
	public static Properties[] loadProperties(File directory) {
		SuffixFileFilter suffixFilter = new SuffixFileFilter(new String[] { "." + "properties" });
		// A path that is not a directory, including one that does not exist, is rejected before
		// any walk starts.
		if (!directory.isDirectory()) {
			throw new IllegalArgumentException("Parameter 'directory' is not a directory: " + directory);
		}
		// matching files are collected; directories only decide where the walk descends
		CompositeFileFilter2 fileFilter = new CompositeFileFilter2(FilterLists.asList(new DualFileFilter[] {
				suffixFilter, new NotFileFilter(DirectoryFilter.INSTANCE) }));
		CompositeFileFilter2 dirFilter = new CompositeFileFilter2(FilterLists.asList(new DualFileFilter[] {
				SubdirectoryFilter.INSTANCE, DirectoryFilter.INSTANCE }));
		LinkedList<File> found = new LinkedList<>();
		FileCollector.collectFiles(found, directory,
				new CompositeFileFilter(FilterLists.asList(new DualFileFilter[] { fileFilter, dirFilter })));
		// A tree with no matching files gives an empty array.
		File[] files = found.toArray(new File[0]);
		Properties[] result = new Properties[files.length];
		for (int i = 0; i < files.length; i++) {
			// A failed load still closes the stream; @SneakyThrows passes checked I/O errors to
			// the caller.
			Properties props = new Properties();
			try (FileInputStream is = new FileInputStream(files[i])) {
				// InputStreamReader with no charset argument decodes using the platform default
				// charset.
				props.load(new InputStreamReader(is));
			}
			result[i] = props;
		}
		return result;
	}

}

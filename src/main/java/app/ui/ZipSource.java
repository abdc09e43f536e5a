/*
 * Maps each entry name to a new ZipEntryResource bound to the ZipFile supplied at construction.
 */
package app.ui;

import java.util.zip.ZipFile;

public final class ZipSource implements LoaderConfig {

	public final ZipFile zipFile;

	public ZipSource(ZipFile zipFile) {
		this.zipFile = zipFile;
	}

	@Override
	public final Source2 resolve(String entryName) {
		return new ZipEntryResource(zipFile, entryName);
	}
}

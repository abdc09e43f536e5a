/*
 * Abstract loader base: subclasses must supply asynchronous and synchronous loading by key, file
 * name and source, with a callback holder.
 */
package app.ui;

public abstract class AsyncLoader extends DependencyProvider {   
	
	public AsyncLoader(final LoaderConfig config) {
		super(config);		
	}

	public abstract void loadAsync(final AssetKey key, final String fileName, final RomSource type, final CallbackHolder callback);

	/**
	 * Does nothing by default, so subclasses that never unload need not override it.
	 */
	public void unloadAsync(final AssetKey key, final String fileName, final RomSource type, final CallbackHolder callback) {
	}
	
	public abstract Object loadSync(final AssetKey key, final String fileName, final RomSource type, final CallbackHolder callback);

}

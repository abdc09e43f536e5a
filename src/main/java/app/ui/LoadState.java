package app.ui;

/**
 * One asset being loaded by a LoadTask3: the request, its loader and store, the dependencies the
 * loader named, and how far it got. The code doesn't give this class: its plainest form from
 * LoadTask3.
 */
public final class LoadState {
    /** What is loaded: its name, the file it resolves to (once resolved) and the loader's parameters. */
    public static final class AssetRequest {
        public final String fileName;
        public Source2 file;
        public final CallbackHolder params;

        public AssetRequest(String fileName, CallbackHolder params) {
            this.fileName = fileName;
            this.params = params;
        }
    }

    public final AssetRequest request;
    public final DependencyProvider loader;
    public final LoadManager manager;
    public Bag dependencies;
    public boolean dependenciesLoaded;
    public boolean asyncLoaded;
    public boolean cancelled;

    public LoadState(AssetRequest request, DependencyProvider loader, LoadManager manager) {
        this.request = request;
        this.loader = loader;
        this.manager = manager;
    }

    /** Drops every dependency that names the same file and type as an earlier one. */
    public static void removeDuplicates(Bag dependencies) {
        for (int i = 0; i < dependencies.size; i++) {
            AssetDependency first = (AssetDependency) dependencies.get(i);
            for (int j = dependencies.size - 1; j > i; j--) {
                AssetDependency other = (AssetDependency) dependencies.get(j);
                if (first.fileName.equals(other.fileName) && first.type == other.type) {
                    dependencies.removeAt(j);
                }
            }
        }
    }
}

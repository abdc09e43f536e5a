package app.ui;

/**
 * One asset a loader needs loaded before its own (TextureLoader, TextureLoader5 getDependencies):
 * the file by name or handle, the asset's type and its load parameters. The code doesn't give this
 * class; its plainest form from those callers.
 */
public final class AssetDependency {
    public final String fileName;
    public RomSource file;
    public final Class type;
    public final CallbackHolder params;

    public AssetDependency(String fileName, Class type, CallbackHolder params) {
        this.fileName = fileName;
        this.type = type;
        this.params = params;
    }

    public AssetDependency(RomSource file, Class type, CallbackHolder params) {
        this(file.path(), type, params);
        this.file = file;
    }
}

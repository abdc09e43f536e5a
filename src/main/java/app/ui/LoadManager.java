package app.ui;

/**
 * The asset store a LoadTask3 loads into: the names its tasks have already queued, and the
 * dependencies they queue. The code doesn't give this class: its plainest form from LoadTask3, the
 * store (AssetKey) loading each dependency by its name and type.
 */
public class LoadManager extends AssetKey {
    public final ObjectMap seenNames = new ObjectMap();

    public synchronized void addDependency(String parentName, AssetDependency dependency) {
        load(dependency.fileName, dependency.type);
    }
}

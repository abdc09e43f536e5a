package app.ui;

/**
 * A compressor filter's settings, which the XZ stream copies for each filter of its chain
 * (XzOutputStream2). The code doesn't give it; plainest form.
 */
public interface CopyableConfig extends Cloneable {
}

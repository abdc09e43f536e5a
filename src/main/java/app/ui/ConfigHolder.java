/*
 * Holds the AvatarRenderCache it was built with and a new DrawList made for each holder.
 */
package app.ui;

public final class ConfigHolder {
    public final AvatarRenderCache owner;

    public final DrawList settings = new DrawList();

    public ConfigHolder(AvatarRenderCache cache) {
        this.owner = cache;
    }
}

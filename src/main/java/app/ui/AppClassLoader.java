/*
 * Class loader whose parent is Object's loader, the bootstrap loader.
 */
package app.ui;

public final class AppClassLoader extends ClassLoader {
    public AppClassLoader() {
        super(Object.class.getClassLoader());
    }
}

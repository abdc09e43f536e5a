/*
 * Pairs a class name with its loader; the volatile loadedClasses set starts null because the
 * constructor leaves it unset.
 */
package app.ui;

import java.util.Set;

public final class ClassLoaderKey {
    public final String          name;
    public final ClassLoader     loader;
    public volatile Set loadedClasses;

    public ClassLoaderKey(ClassLoader loader, String className) {
        this.name = className;
        this.loader = loader;
    }

}

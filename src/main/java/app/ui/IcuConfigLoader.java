/*
 * A privileged action that returns the ICU configuration properties as a stream, found by absolute
 * path through ResourceStreams' class, or null if the resource is absent.
 */
package app.ui;

import java.security.PrivilegedAction;

public final class IcuConfigLoader implements PrivilegedAction {

    public final Class resourceOwner = ResourceStreams.class;

    public final String resourcePath;

    public IcuConfigLoader() {
        this.resourcePath = "/com/ibm/icu/ICUConfig.properties";
    }

    @Override
    public final Object run() {
        return resourceOwner.getResourceAsStream(resourcePath);
    }
}

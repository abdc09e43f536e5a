/*
 * Privileged action whose run creates and returns a new AppClassLoader on each call.
 */
package app.ui;

import java.security.PrivilegedAction;

public final class InstanceFactory implements PrivilegedAction {
    @Override
    public final Object run() {
        return new AppClassLoader();
    }
}

package app.ui;

import java.security.PrivilegedAction;

/** {@link PrivilegedAction} that queries a system property. */
public final class SystemPropertyAction implements PrivilegedAction {
    /** The property name to query. */
    public final String propertyName;

    public SystemPropertyAction(final String name) {
        this.propertyName = name;
    }

    /** Queries and returns the system property value. */
    @Override
    public final Object run() {
        // Returns null when the property is not set.
        return System.getProperty(this.propertyName);
    }
}

/*
 * Opens class-path resources as streams. When a security manager is installed, the lookup goes
 * through AccessController.doPrivileged; otherwise the loader or class is called directly.
 */
package app.ui;

import java.io.InputStream;
import java.security.AccessController;
import java.util.MissingResourceException;

public abstract class ResourceStreams {

	public static InputStream openResource(final String name, final ClassLoader loader, final boolean required)
	{
		// With a security manager, the lookup runs as a privileged action, so it is checked
		// against this code's permissions rather than the callers'.
		InputStream result = System.getSecurityManager() != null ? (InputStream)AccessController.doPrivileged(new ResourceStreamAction(loader, name)) : loader.getResourceAsStream(name);
		// A missing resource yields null unless required is set. In that case a
		// MissingResourceException names the loader and the resource.
		if(result == null && required)
		{
			throw new MissingResourceException("could not locate data", loader.toString(), name);
		}
		return result;
	}

	public static InputStream openConfigStream()
	{
		// The path is absolute from the class-path root; getResourceAsStream returns null when it
		// is absent.
		return System.getSecurityManager() != null ? (InputStream)AccessController.doPrivileged(new IcuConfigLoader()) : ResourceStreams.class.getResourceAsStream("/com/ibm/icu/ICUConfig.properties");
	}

	public static InputStream openOptionalResource(ClassLoader loader, String name)
	{
        // This is the same lookup with required false, so absence returns null rather than
        // throwing.
        return ResourceStreams.openResource(name, loader, false);
	}
}

/*
 * Picks a class loader in a fixed order: first the thread's context loader, then the system
 * loader, then a shared loader that is created lazily. loaderOf tries the class's own loader
 * before the same chain.
 */
package app.ui;

import java.security.AccessController;

public abstract class ClassLoaders {

	public static ClassLoader defaultLoader() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if (cl == null) {
			cl = ClassLoader.getSystemClassLoader();
			if (cl == null) {
				// Double-checked locking on the volatile field creates the shared loader at most
				// once, even across threads.
				if (SYSTEM_LOADER == null) {
					synchronized (ClassLoaders.class) {
						if (SYSTEM_LOADER == null) {
							SecurityManager sm = System.getSecurityManager();
							// When a security manager is present, creation goes through
							// doPrivileged with InstanceFactory.
							if (sm != null) {
								SYSTEM_LOADER = (ClassLoader)AccessController.doPrivileged(new InstanceFactory());
							} else {
								SYSTEM_LOADER = new AppClassLoader();
							}
						}
					}
				}
				cl = SYSTEM_LOADER;
			}
		}

		return cl;
	}

	public static ClassLoader loaderOf(Class<?> clazz) {
		ClassLoader cl = clazz.getClassLoader();
		if (cl == null) {
			cl = defaultLoader();
		}

		return cl;
	}

	public static volatile ClassLoader SYSTEM_LOADER;
}

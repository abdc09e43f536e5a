/*
 * Holds a class name and path with its owning BundleReader and ClassLoader, plus a LocaleHolder
 * built from the path. root and format are the same references as classLoader and owner, and the
 * constructor leaves loadedNames null.
 */
package app.ui;

import java.util.Set;

public final class ClassSource {
	
	public final String name;
	
	public final String path;
	
	public final BundleReader owner;
	
	public final LocaleHolder pathIndex;
	
    public final ClassLoader classLoader;

    /** PathRedirector's names for classLoader and owner. */
    public final ClassLoader root;
    public final BundleReader format;
    
    public Set loadedNames;
    
	public ClassSource(BundleReader owner1, ClassLoader classLoader1, String name1, String path1) {
		
		this.name = name1;
		
		this.path = path1;
		
		this.pathIndex = new LocaleHolder(path1);
		
		classLoader = root = classLoader1;

		owner = format = owner1;
	
	}
	
}

package app.ui;

import java.util.Set;

public final class ClassSource {
	
	public final String name;
	
	public final String path;
	
	public final ClassOwner owner;
	
	public final LocaleHolder pathIndex;
	
    public final ClassLoader classLoader;
    
    /**
     * Stays null until assigned elsewhere; the constructor never sets it.
     */
    public Set loadedNames;
    
	public ClassSource(ClassOwner owner1, ClassLoader classLoader1, String name1, String path1) {
		
		this.name = name1;
		
		this.path = path1;
		
		// The index is built from path1 once, in the constructor.
		this.pathIndex = new LocaleHolder(path1);
		
		classLoader = classLoader1;

		owner = owner1;
	
	}
	
}

/*
 * Builds Source2 handles for absolute paths once the sound handler is set, and declares an update
 * hook that subclasses supply.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;

public abstract class FileTask
{
	public static Source2 newAbsoluteFile(String filename)
	{
		ServiceRegistry.soundHandler				       .getClass(); //nullcheck
		return new Source2(filename, FileType.Absolute);
	}
	
    public abstract void onUpdate();
    
    public final void onIdle()
    {
        
    }
}

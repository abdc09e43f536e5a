package app.ui;

public abstract class FileTask
{
	/**
	 * Touches soundHandler first so a missing handler throws before any file handle is made.
	 */
	public static FileHandle newAbsoluteFile(String filename)
	{
		ServiceRegistry.soundHandler				       .getClass(); //nullcheck
		return new FileHandle(filename, FileType.Absolute);
	}
	
    public abstract void onUpdate();
    
    /**
     * Does nothing by design.
     */
    public final void onIdle()
    {
        
    }
}

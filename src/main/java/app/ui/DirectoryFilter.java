/*
 * A file filter that accepts only directories, exposed through one shared instance.
 */
package app.ui;

import java.io.File;
import java.io.Serializable;

public final class DirectoryFilter
	extends AbstractFileFilter
	implements Serializable
	
{
	private static final long serialVersionUID = -5148237843784525732L;
	
	
	public static final DirectoryFilter INSTANCE;
	/**
	 * INSTANCE and DIRECTORY refer to the same object.
	 */
	public static final DirectoryFilter DIRECTORY = INSTANCE = new DirectoryFilter();
	
	
	@Override
	public final boolean accept(File file) {
		return file.isDirectory();
	}
}

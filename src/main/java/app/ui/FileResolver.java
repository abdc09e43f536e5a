package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

/**
 * The file services of the application (ServiceRegistry.soundHandler): file handles by path and
 * the place the path is resolved in.
 */
public interface FileResolver {
	FileHandle resolve(String path, FileType type);

	FileHandle classpath(String path);

	FileHandle internal(String path);

	FileHandle absolute(String path);

	FileHandle local(String path);
}

/*
 * Unchecked exception for resource loading failures. It can be built from a message, an
 * IOException cause, or both, so I/O errors can travel up without checked declarations.
 */
package app.ui;

import java.io.IOException;

public final class ResourceLoadException extends RuntimeException {
    private static final long serialVersionUID = 1210263498513384449L;

    public ResourceLoadException(String message) {
        super(message);
    }

    public ResourceLoadException(IOException cause) {
        super(cause);
    }

    public ResourceLoadException(String message, IOException cause) {
        super(message, cause);
    }
}

/*
 * Resolves any field by wrapping the given name in a File; the field and message arguments are
 * ignored.
 */
package app.ui;

import java.io.File;
import java.lang.reflect.Field;

public final class FileFactory implements FieldResolver {
    public static final FileFactory instance = new FileFactory();

    @Override
    public final Object resolve(String name, Field target, String reason, String extraMsg) {
        return new File(name);
    }
}

/*
 * Turns a class name into a Class object through this class's own loader and ignores the field,
 * owner and descriptor arguments.
 */
package app.ui;

import java.lang.reflect.Field;

public final class ClassResolver implements FieldResolver {

    public static final ClassResolver INSTANCE = new ClassResolver();

    @Override
    public final Object resolve(String className, Field field, String owner,
                          String descriptor) {
        try {
            // Passing false loads the class without running its static initialisers; a missing
            // name becomes an AppException that quotes it.
            return Class.forName(className, false, ClassResolver.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AppException(TextUtil.concat("Cannot find class with name '", className, "'"));
        }
    }
}

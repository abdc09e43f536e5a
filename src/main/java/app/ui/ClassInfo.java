package app.ui;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * A declared type that ColumnSpec reads its raw class and type arguments from, and then releases.
 * The code doesn't give this class: its plainest form from ColumnSpec, over java.lang.reflect.
 */
public final class ClassInfo {
    public Type type;

    public ClassInfo(Type type) {
        this.type = type;
    }

    public Class getRawType() {
        return rawClass(this.type);
    }

    /** The raw class of the index-th type argument; Object when the type names none. */
    public Class getTypeArgument(int index) {
        if (this.type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) this.type).getActualTypeArguments();
            if (index < args.length) {
                return rawClass(args[index]);
            }
        }
        return Object.class;
    }

    public void release() {
        this.type = null;
    }

    static Class rawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        } else if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable) type).getBounds();
            return bounds.length == 0 ? Object.class : rawClass(bounds[0]);
        }
        return Object.class;
    }
}

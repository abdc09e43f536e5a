/*
 * Works out a column's element type from an accessor. For a NullSentinel or Map raw type it takes
 * the second type argument, and for any other type the first. It then releases the accessor.
 */
package app.ui;

import java.util.Map;

public final class ColumnSpec {

    public final ClassInfo accessor;

    public final Class elementType;

    public ColumnSpec(ClassInfo accessor) {
        this.accessor = accessor;
        boolean mapType = false;
        if (!TypeUtil.isAssignable(NullSentinel.class, accessor.getRawType())) {
            Class rawType = accessor.getRawType();
            if (!TypeUtil.isAssignable(Map.class, rawType)) {
                mapType = false;
            } else {
                mapType = true;
            }
        } else {
            mapType = true;
        }

        // map types carry their element type as the second type argument
        int index = mapType ? 1 : 0;
        this.elementType = accessor.getTypeArgument(index);
        // Both reads of the accessor happen before this call.
        accessor.release();
    }
}

/*
 * Gives each of three classes a fixed integer index. The table is filled once in the static block
 * and only read afterwards.
 */
package app.ui;

import java.util.HashMap;

public abstract class ClassIndexRegistry
{
    public static final HashMap CLASS_INDEX;
    
    public static int indexOf(final Class clazz) {
        final Integer n;
        if ((n = (Integer)ClassIndexRegistry.CLASS_INDEX.get(clazz)) != null) {
            return n;
        }
        // Any class not put in the static block, including null, ends here instead of yielding an
        // index.
        throw new UnregisteredClassException(clazz);
    }
    
    static {
        CLASS_INDEX = new HashMap();
        ClassIndexRegistry.CLASS_INDEX.put(DataPacketSerializer.class, 0);
        ClassIndexRegistry.CLASS_INDEX.put(HeartbeatMessage.class, 1);
        ClassIndexRegistry.CLASS_INDEX.put(LevelWriter.class, 2);
    }
}

/*
 * Maps each message class sent to the login server to its numeric id; a static block fills the
 * table once, when the class loads, and idOf looks up a class by exact match.
 */
package app.ui;

import java.util.HashMap;

/**
 * Ids of the messages sent to the login server (ClientConnection).
 */
public abstract class ClassIdRegistry {
    public static final HashMap CLASS_IDS = new HashMap();

    public static int idOf(Class type) {
        Integer id = (Integer) CLASS_IDS.get(type);
        if (id != null) {
            return id;
        }
        // An unlisted class throws here instead of returning an id; this includes a subclass of a
        // listed class, because the lookup matches the exact class only.
        throw new UnregisteredClassException(type);
    }

    static {
        CLASS_IDS.put(ConnectedMessage.class, 0x01);
        CLASS_IDS.put(EmptyPayloadWriter.class, 0x02);
        CLASS_IDS.put(StringPayload.class, 0x03);
        CLASS_IDS.put(ByteValueWriter2.class, 0x04);
    }
}

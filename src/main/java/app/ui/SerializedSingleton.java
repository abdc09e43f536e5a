/*
 * Deserializing any subclass instance yields, through readResolve, the logger that LogFactory
 * returns for "NOP".
 */
package app.ui;

import java.io.Serializable;

public abstract class SerializedSingleton implements Logger2, Serializable {

    private static final long serialVersionUID = 7535258609338176893L;

    public Object readResolve() {
        return LogFactory.getLogger("NOP");
    }
}

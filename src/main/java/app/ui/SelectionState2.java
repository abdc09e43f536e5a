/*
 * Mutable selection holder: a dirty flag, selected index and items list.
 */
package app.ui;

import java.util.ArrayList;

public final class SelectionState2 {
    public boolean dirty = false;
    public short selectedIndex = 0;
    public final ArrayList items = new ArrayList();
}

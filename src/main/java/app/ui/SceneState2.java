/*
 * Groups a scene's mutable state: item and event lists, an animation state table and a dirty flag,
 * starting empty and false.
 */
package app.ui;

import java.util.ArrayList;

public final class SceneState2
{

    public final ArrayList        items = new ArrayList();
    public final ArrayList        events = new ArrayList();
    public final AnimStateTable   animState = new AnimStateTable();
    public boolean               dirty;

    public SceneState2() {
    }
}

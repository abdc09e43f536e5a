/*
 * Plain mutable node holding a descriptor, two vectors, a name, entries and child nodes.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class NodeRecord {
    public Quaternion descriptor;
    public Vector3 primary;
    public Vector3 secondary;
    public String name;
    public PlayerInfo[] entries;
    public NodeRecord[] subNodes;
}

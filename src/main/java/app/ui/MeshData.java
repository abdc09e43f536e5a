/*
 * Holds one mesh: its vertex and index arrays, material, layer, priority byte and texture names.
 */
package app.ui;

public final class MeshData {
  public final short[]       vertices;
  public final short[]       indices;
  public final DialogType              material;
  public final byte                    layer;
  public final byte                    priority;
  public final String[] textureNames;

  public MeshData(
    short[] vertices,
    short[] indices,
    DialogType material,
    byte layer,
    byte priority,
    String[] textureNames) {
    // The arrays are stored by reference, not copied, so any caller that shares them sees later
    // changes.
    this.vertices = vertices;
    this.indices = indices;
    this.material = material;
    this.layer = layer;
    this.priority = priority;
    this.textureNames = textureNames;
  }
}

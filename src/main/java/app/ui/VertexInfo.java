package app.ui;

/**
 * A vertex for the part builders (MeshBuilder.vertex) under the name the world renderer uses; the
 * members are MeshBuilder.VertexInfo's.
 */
public final class VertexInfo extends MeshBuilder.VertexInfo {
}

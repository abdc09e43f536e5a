package app.ui;

import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;

/**
 * One of Palette2's shared scratch vertices (nine are made, as the nine vertex scratch objects of
 * a libGDX shape builder): libGDX's vertex info. The code doesn't give this class and nothing
 * reads its members yet; written from Palette2.
 */
public class Rotation extends MeshPartBuilder.VertexInfo {
}

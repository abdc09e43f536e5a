package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * How the effect sprites face (MarkerEffect, GroundMarkerEffect, which call it BlendMode, a name
 * the blend enum holds). The code doesn't give the values: the up vector is z, as the effects put
 * height on z; the wrap flag is false, since both callers set it right after Actor.create, whose
 * own default is true (a guess).
 */
public final class SpriteFacing {
    public static final boolean BILLBOARD = false, wrap = BILLBOARD;
    public static final Vector3 UP = new Vector3(0f, 0f, 1f);
}

package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntArray;

/**
 * A shader program with its inputs numbered: locations holds, for each input number, the
 * program's uniform location, or -1 where the program lacks that uniform. The setters
 * (VariableStore) write their values through set, which skips an input the program lacks.
 */
public abstract class RenderContext2 {
    public ShaderProgram program;
    public Camera camera;
    public GlStateCache context;
    public final IntArray locations = new IntArray();

    /** The uniform location of input, or -1. */
    public final int loc(int input) {
        return input >= 0 && input < locations.size ? locations.get(input) : -1;
    }

    public final boolean set(int input, Matrix4 value) {
        if (loc(input) < 0) return false;
        program.setUniformMatrix(loc(input), value);
        return true;
    }

    public final boolean set(int input, com.badlogic.gdx.math.Matrix3 value) {
        if (loc(input) < 0) return false;
        program.setUniformMatrix(loc(input), value);
        return true;
    }

    public final boolean set(int input, float value) {
        if (loc(input) < 0) return false;
        program.setUniformf(loc(input), value);
        return true;
    }

    public final boolean set(int input, float v1, float v2, float v3) {
        if (loc(input) < 0) return false;
        program.setUniformf(loc(input), v1, v2, v3);
        return true;
    }

    public final boolean set(int input, float v1, float v2, float v3, float v4) {
        if (loc(input) < 0) return false;
        program.setUniformf(loc(input), v1, v2, v3, v4);
        return true;
    }

    public final boolean set(int input, Vector3 value) {
        if (loc(input) < 0) return false;
        program.setUniformf(loc(input), value);
        return true;
    }

    /** Two vectors into one vec3[2] input (CameraPosSetter's form). */
    public final boolean set(int input, Vector3 first, Vector3 second) {
        if (loc(input) < 0) return false;
        program.setUniform3fv(loc(input), new float[] {first.x, first.y, first.z, second.x, second.y, second.z}, 0, 6);
        return true;
    }

    public final boolean set(int input, int value) {
        if (loc(input) < 0) return false;
        program.setUniformi(loc(input), value);
        return true;
    }

    public final boolean set(int input, Color value) {
        if (loc(input) < 0) return false;
        program.setUniformf(loc(input), value);
        return true;
    }
}

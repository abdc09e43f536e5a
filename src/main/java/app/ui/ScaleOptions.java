package app.ui;

import java.util.Vector;

/**
 * The display scale choices under ScaleLabelFormat's name: the same list as Strings2.scaleOptions.
 * The code doesn't give this class.
 */
public final class ScaleOptions {
    public static final Vector<Integer> values = Strings2.scaleOptions;

    private ScaleOptions() {
    }
}

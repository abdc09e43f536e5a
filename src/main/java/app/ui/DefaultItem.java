/*
 * Bare holder for optional matrix, index, offset and payload arrays, each starting null.
 */
package app.ui;

public final class DefaultItem extends DefaultItems {

    public float[][] matrix = null;
    public int[] indices = null;
    public int[] offsets = null;
    public Object[] payloads = null;
}

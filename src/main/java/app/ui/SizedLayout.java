/*
 * Base layout that adds public integer sizeX and sizeY fields and no behavior of its own.
 */
package app.ui;

public abstract class SizedLayout extends BaseLayout {

    public int sizeX;
    public int sizeY;
}

/*
 * Mutable holder of placement values. The constructor sets priority to 4 and both fill values to
 * -1; every other field starts at 0.
 */
package app.ui;

public final class ScreenParams
{

    public byte priority;
    public short originX;
    public short originY;
    public byte alignX;
    public byte alignY;
    public byte fillX;
    public byte fillY;

    public ScreenParams()
    {
        priority = 4;
        originX = 0;
        originY = 0;
        alignX = 0;
        alignY = 0;
        fillX = -1;
        fillY = -1;
    }
}

package app.ui;

/**
 * Distinct marker instances compared by identity; they carry no data.
 */
public final class Flag
{
    public static final Flag FLAG_A                    = new Flag();
    public static final Flag FLAG_B                    = new Flag();
    public static final Flag FLAG_C                    = new Flag();
    public static final Flag FLAG_D                    = new Flag();
    public static final Flag FLAG_E                    = new Flag();
    public static final Flag FLAG_F                    = new Flag();
    public static final Flag FLAG_G                    = new Flag();
    public static final Flag FLAG_H                    = new Flag();
    public static final Flag FLAG_I                    = new Flag();
    public static final Flag FLAG_J                    = new Flag();
}

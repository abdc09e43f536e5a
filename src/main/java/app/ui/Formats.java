package app.ui;

import java.text.DecimalFormat;

/**
 * Shared number format (InventoryView takes it); the code doesn't give the class or its pattern,
 * so it is the plain default format.
 */
public final class Formats {
    public static final DecimalFormat decimalFormat = new DecimalFormat();
}

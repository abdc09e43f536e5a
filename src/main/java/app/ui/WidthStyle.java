/*
 * Three width styles, each carrying a name suffix (empty for WIDE); COUNT holds the number of
 * constants.
 */
package app.ui;

public enum WidthStyle
{
    WIDE(""), 
    ABBREVIATED("-short"), 
    NARROW("-narrow");
    
    public static final int COUNT;
    public final String suffix;
    
    static {
        COUNT = values().length;
    }
    
    private WidthStyle(final String suffix) {
        this.suffix = suffix;
    }
}

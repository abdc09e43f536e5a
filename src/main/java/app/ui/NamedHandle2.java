/*
 * Pairs a MarkupKind handle with a label; both are fixed at construction.
 */
package app.ui;

public final class NamedHandle2
{
	public final MarkupKind handle;
	public final String label;
    
    public NamedHandle2(MarkupKind handle, String label)
    {
    	this.handle = handle;
    	this.label = label;
    }
}

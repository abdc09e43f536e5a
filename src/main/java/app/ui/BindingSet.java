/*
 * Holds a label and three Bag references, all null until assigned.
 */
package app.ui;

public final class BindingSet
{
    public String label;
    public Bag primary;
    public Bag secondary;
    public Bag fallback;
    
    public BindingSet() {
    }
}

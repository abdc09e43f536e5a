/*
 * Format field attribute named "list-span" for subclasses to extend; it adds no further members.
 */
package app.ui;

import java.text.Format;

public abstract class ListSpanField extends Format.Field {
    private static final long serialVersionUID = -4732719509273350606L;

    public ListSpanField() {
        super("list-span");
    }
}

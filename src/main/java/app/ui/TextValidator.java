/*
 * Abstract check whose subclasses decide in accept whether a string passes.
 */
package app.ui;

public abstract class TextValidator
{

    public TextValidator() {
    }

    public abstract boolean accept(String paramString);
}

package app.ui;

import java.util.Map;

/**
 * Subclasses supply the options, name lookup and value map.
 */
public abstract class StateHolder4 extends TextTransformer
{
    public abstract Defaults3 getOptions();

    public abstract NamedEntry findByName(String name);

    public abstract Map getValues();

    /** LocaleFormats' name for getValues: the currency unit patterns by plural form. */
    public Map getPatterns() {
        return getValues();
    }
}

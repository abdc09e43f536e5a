/*
 * Resolves a number-system description into a JsonCodec. It loads the locale's NumberElements
 * bundle from the ICU data, then looks up the entry's system name. It falls back to other systems
 * when that name is missing. Found descriptions are turned into codecs through JsonCodec.CACHE. An
 * empty codec is the result whenever the bundle, the description or the cached codec is missing.
 */
package app.ui;

import java.util.MissingResourceException;

public final class NumberElementsResolver extends Transformer
{
    @Override
    public final Object compute(Object key, Object data)
    {
        // The name is cast but not used afterward; the lookup uses entry.name.
        String name = (String) key;
        ResourceEntry2 entry = (ResourceEntry2) data;
        LocaleHolder source = entry.source;
        ResourceBundleLoader elements;

        try
        {
            elements = ResourceBundleLoader.loadBundle(source, "com/ibm/icu/impl/data/icudata").getSubBundle("NumberElements");
        }
        catch (MissingResourceException e)
        {
            return new JsonCodec();
        }

        String system = entry.name;
        String description = null;
        JsonCodec result;

        // The loop repeats only on a fallback. Each chain ends at "default", so it terminates. For
        // example, "traditional" missing, then "native" missing, then "default" is tried.
        while (true)
        {
            try
            {
                description = elements.getString(system);
            }
            catch (MissingResourceException e)
            {
                // Fall back: native/finance -> default, traditional -> native
                if (system.equals("native") || system.equals("finance"))
                {
                    system = "default";
                    continue;
                }

                if (system.equals("traditional"))
                {
                    system = "native";
                    continue;
                }
            }

            // Reached after a successful lookup, or when a name with no fallback is missing, in
            // which case description is still null.
            result = null;

            if (description != null)
            {
                result = (JsonCodec) JsonCodec.CACHE.getOrCompute(description, null);
            }

            // Covers both a missing description and a cache that yields null.
            if (result == null)
            {
                result = new JsonCodec();
            }

            return result;
        }
    }
}

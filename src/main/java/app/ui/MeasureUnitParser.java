/*
 * Resolves a measure unit option, written as a type and a name joined by a hyphen, into a unit
 * source stored on the option. It splits the text at the first hyphen, loads the shared unit data
 * once, then scans the units of that type for a matching subtype. A missing hyphen or an unknown
 * unit throws SkeletonSyntaxException.
 */
package app.ui;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public abstract class MeasureUnitParser
{
    public static void parseMeasureUnit(TextWindow parameter, UnitOption option)
    {
        int index;

        // Char 45 is the hyphen, and index stops at the first one. For example, "length-meter"
        // gives type "length" and name "meter". Without a hyphen, index reaches the window length.
        for (index = 0; (index < parameter.end - parameter.start) && (parameter.text.charAt(index + parameter.start) != 45); index++)
        {
        }

        if (index == (parameter.end - parameter.start))
        {
            throw new SkeletonSyntaxException("Invalid measure unit option", parameter);
        }

        String unitType = parameter.subSequence(0, index).toString();
        String unitName = parameter.subSequence(index + 1, parameter.end - parameter.start).toString();
        Class lock = Source.class;

        // The populated flag is checked and set under the Source class lock, so only the first
        // caller loads the unit and currency bundles through their visitors.
        synchronized (lock)
        {
            if (Source.populated == false)
            {
                Source.populated = true;
                ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata/unit", "en").visitAll("units", new CompoundRecordVisitor());
                ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata", "currencyNumericCodes").visitAll("codeMap", new CurrencyLogger());
            }
        }

        Collection units;

        if (((Map) Source.cache.get(unitType)) == null)
        {
            units = Collections.emptySet();
        }
        else
        {
            // Units are matched only by subtype, and the first match in the set's iteration order
            // wins. A type with no entry gives an empty set, which leads to the unknown-unit
            // error.
            units = Collections.unmodifiableSet(new HashSet(((Map) Source.cache.get(unitType)).values()));
        }

        Iterator it = units.iterator();

        while (it.hasNext())
        {
            Source _item = (Source) it.next();

            if (unitName.equals(_item.subtype) == false)
            {
                continue;
            }

            option.source = _item;
            return;
        }

        throw new SkeletonSyntaxException("Unknown measure unit", parameter);
    }
}

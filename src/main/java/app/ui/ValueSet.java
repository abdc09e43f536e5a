package app.ui;

import java.util.Collection;
import java.util.HashSet;

/** The set of a unit type's units that MeasureUnitParser searches. The code doesn't give it: a plain hash set. */
public class ValueSet extends HashSet {
    public ValueSet(Collection values) {
        super(values);
    }
}

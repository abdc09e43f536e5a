package app.ui;

import com.ibm.icu.util.MeasureUnit;
import java.util.HashMap;

/**
 * A measure unit (icu4j's MeasureUnit, the text part being a renamed copy of ICU), and the unit table's
 * registry that CompoundRecordVisitor records each (type, unit) pair into. The code doesn't give it; the
 * record goes to icu4j's own unit registry.
 */
public class Source extends MeasureUnit {
    /** ItemTypes' In and Out values; the code doesn't say more of them than that they are two Sources. */
    public static final Source In = new Source(), Out = new Source();

    /** The shared unit a SerializedLabelKey reads back as; the code doesn't give it, so icu4j's none/base. */
    public static final Source INSTANCE = new Source();

    /** The recorded units: type to a map of subtype to unit (MeasureUnitParser reads it once populated). */
    public static final HashMap cache = new HashMap();
    public static boolean populated;

    // the callers' names for MeasureUnit's type and subType
    public final String namespace, name, subtype;

    private Source() {
        this("none", "base");
    }

    /** A unit of this type and subtype, as MeasureUnit's factories (SourceFactory) make it. */
    public Source(String type, String subType) {
        super(type, subType);
        this.namespace = type;
        this.name = subType;
        this.subtype = subType;
    }

    /** The unit that a built MeasureUnitImpl names, where no recorded unit has its identifier. */
    public Source(MeasureUnitImpl impl) {
        this("", impl.getIdentifier());
    }

    /** The recorded unit of this subtype, or null. */
    public static Source lookup(String subType) {
        for (Object units : cache.values()) {
            Source found = (Source) ((HashMap) units).get(subType);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void record(String type, String subType) {
        MeasureUnit.internalGetInstance(type, subType);
        ((HashMap) cache.computeIfAbsent(type, k -> new HashMap())).put(subType, new Source(type, subType));
    }

    /** The unit of this type and subtype, as NamedKey's readResolve hands it back. */
    public static MeasureUnit resolve(String type, String subType) {
        return MeasureUnit.internalGetInstance(type, subType);
    }
}

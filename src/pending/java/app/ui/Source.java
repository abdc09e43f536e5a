package app.ui;

import com.ibm.icu.util.MeasureUnit;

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

    // the callers' names for MeasureUnit's type and subType
    public final String namespace, name;

    private Source() {
        this("none", "base");
    }

    /** A unit of this type and subtype, as MeasureUnit's factories (SourceFactory) make it. */
    public Source(String type, String subType) {
        super(type, subType);
        this.namespace = type;
        this.name = subType;
    }

    public static void record(String type, String subType) {
        MeasureUnit.internalGetInstance(type, subType);
    }

    /** The unit of this type and subtype, as NamedKey's readResolve hands it back. */
    public static MeasureUnit resolve(String type, String subType) {
        return MeasureUnit.internalGetInstance(type, subType);
    }

    // CurrencyLogger's name for record
    public static void log(String type, String subType) {
        record(type, subType);
    }
}

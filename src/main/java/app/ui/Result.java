/*
 * Holds formatting properties as public fields and acts as their factory in a quantity chain. In
 * cloneable mode, create returns a new shallow copy on every call. Otherwise create hands out this
 * same instance once and throws an AssertionError on any later request.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.util.List;

public final class Result implements Cloneable, NodeFactory {
    public final boolean cloneable;
    public LabelFormat2 unitRef;
    public ShapeKind baseValue;
    public NumberValue modifierRule;
    public ScaleMode roundingMode;
    public GroupRule groupingRule;
    public boolean negativeFlag;
    public Names formatter;
    public ValueSource2 prefixSymbol;
    public ValueSource2 suffixSymbol;
    public List elements;
    public ValueSource2 negativeSymbol;
    public String pattern;
    public int fractionDigits = -1;
    public BlendKey plurals;
    public Source padding;
    public String currencyCode;
    /** The unit the value is output in, as LongNameRouter picks its handler by it; WrappingDecoder sets it. */
    public Source outputUnit;
    /**
     * Set by the first non-cloneable create call. Once set, further create calls fail.
     */
    public volatile boolean reused;

    public Result(boolean cloneable) {
        this.cloneable = cloneable;
    }

    @Override
    public final Result create(DecimalQuantity request) {
        if (cloneable) {
            try {
                // super.clone makes a shallow copy, so the list and object fields stay shared with
                // the original.
                return (Result) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
        if (!reused) {
            reused = true;
            return this;
        }
        throw new AssertionError("Cannot re-use a mutable MicroProps in the quantity chain");
    }

    @Override
    public final Object clone() {
        try {
            return (Result) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

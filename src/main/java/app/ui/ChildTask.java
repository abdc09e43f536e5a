/*
 * Formats a DecimalQuantity through a FormatterChain built from the resolved UnitOption, counting
 * calls in M8. Once the count reaches the option's limit, the chain built then is kept in tail and
 * reused; before that, each call builds a throwaway chain. commitTo runs insertChild with a fresh
 * AffixBuilder and wraps the builder and the mutated quantity in a FormattedText.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class ChildTask extends ConfigChain {
    /**
     * Needs a volatile long field named M8 on this class; renaming or retyping that field makes
     * class initialization fail.
     */
    public static final AtomicLongFieldUpdater counterUpdater;
    public volatile FormatterChain tail;
    public volatile long M8;

    public ChildTask(ConfigChain parent, int index, Object payload) {
        super(parent, index, payload);
    }

    public final LocalizedNumberFormat newChild() {
        return new LocalizedNumberFormat(this, this.resolve().resourceName);
    }

    public final Result insertChild(DecimalQuantity span, AffixBuilder tally) {
        UnitOption config = this.resolve();
        // With limit 3: calls 1 and 2 build a throwaway chain, call 3 builds tail and uses it, and
        // later calls reuse tail. A limit below 1 is never equalled, so this branch never sets
        // tail.
        if (counterUpdater.incrementAndGet(this) == config.limit.longValue()) {
            this.tail = new FormatterChain(config);
        } else if (this.tail == null) {
            Result result;
            GroupRule entry;
            // Offset -1 only sets the minimum integer digits; any other offset also cuts the
            // quantity to that many integer digits.
            if ((entry = (result = FormatterChain.create(this.resolve(), new Result(false), false).resolve(span)).groupingRule).offset == -1) {
                span.setMinInteger(entry.start);
            } else {
                span.setMinInteger(entry.start);
                span.applyMaxInteger(result.groupingRule.offset);
            }

            FormatterChain.finish(result, tally, FormatterChain.compute(result, span, tally));
            return result;
        }

        Result result;
        GroupRule entry;
        if ((entry = (result = this.tail.result.resolve(span)).groupingRule).offset == -1) {
            span.setMinInteger(entry.start);
        } else {
            span.setMinInteger(entry.start);
            span.applyMaxInteger(result.groupingRule.offset);
        }

        FormatterChain.finish(result, tally, FormatterChain.compute(result, span, tally));
        return result;
    }

    public final FormattedText commitTo(DecimalQuantity span) {
        AffixBuilder tally;
        this.insertChild(span, tally = new AffixBuilder(0));
        return new FormattedText(tally, span);
    }

    static {
        counterUpdater = AtomicLongFieldUpdater.newUpdater(ChildTask.class, "M8");
    }
}

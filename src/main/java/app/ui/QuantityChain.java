package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;

/**
 * The steps a number goes through before it is written (FormatterChain): the micros for it, with the
 * number rounded in place by their rounder. The code doesn't give the class: plainest form from ChildTask.
 */
public final class QuantityChain {
    public final NodeFactory first;

    public QuantityChain(NodeFactory first) {
        this.first = first;
    }

    public Result resolve(DecimalQuantity quantity) {
        Stream3 steps = quantity instanceof Stream3 ? (Stream3) quantity : new Stream3(quantity);
        Result micros = first.create(steps);
        if (micros.modifierRule != null) {
            micros.modifierRule.apply(steps);
        } else {
            // Without a rounder the number is shown exactly, so a double's digits are made exact.
            steps.roundToInfinity();
        }
        if (steps != quantity) {
            quantity.copyFrom(steps.quantity);
        }
        return micros;
    }
}

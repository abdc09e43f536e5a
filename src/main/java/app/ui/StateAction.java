/*
 * Casts the request to Stream3, flushes it if it is ready, and then applies this value at 0.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;

public final class StateAction extends NumberValue {

    @Override
    public final void execute(DecimalQuantity req) {
        Stream3 st = (Stream3)req;
        if (st.ready) st.flush();
        this.apply(0, st);
    }

    @Override
    public final NumberValue copy() {
        StateAction copy = new StateAction();
        // The copy carries only min and max, and every other field starts fresh.
        copy.min = this.min;
        copy.max = this.max;
        return copy;
    }
}

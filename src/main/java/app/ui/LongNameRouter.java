/*
 * Routes a delegate's result by its output unit: the delegate builds a result, then the handler
 * paired with the equal key transforms it.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.util.ArrayList;

public final class LongNameRouter implements NodeFactory {

    public final NodeFactory delegate;
    public ArrayList handlers;
    public ArrayList keys;

    public LongNameRouter(NodeFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Result create(DecimalQuantity request) {
        Result result = this.delegate.create(request);

        // The handlers and keys lists are read at the same index, so they must be the same length.
        // The constructor sets neither, so both must be assigned before create runs. The first
        // equal key wins.
        for (int i = 0; i < this.handlers.size(); i++) {
            if (((Source) this.keys.get(i)).equals(result.outputUnit)) {
                return ((Transformer2) this.handlers.get(i)).transformValue(request, result);
            }
        }

        throw new AssertionError(" We shouldn't receive any outputUnit for which we haven't already got a LongNameHandler");
    }
}

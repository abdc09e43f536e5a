package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;

/**
 * Builds a Result for each DecimalQuantity passed in.
 */
public interface NodeFactory {
    Result create(DecimalQuantity request);
}

/*
 * Callback that turns a Result into another, given an ICU DecimalQuantity.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;

public interface Transformer2 {

    Result transformValue(DecimalQuantity request, Result value);

}

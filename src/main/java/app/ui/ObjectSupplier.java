/*
 * Names the raw Supplier type without adding any methods to it.
 */
package app.ui;

import java.util.function.Supplier;

public interface ObjectSupplier extends Supplier {
}

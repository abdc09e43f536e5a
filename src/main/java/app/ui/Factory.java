/*
 * Supplier subtype that adds no members, usable as a distinct marker type.
 */
package app.ui;

import java.util.function.Supplier;

public interface Factory extends Supplier {
}

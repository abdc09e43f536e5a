/*
 * Supplier used with its raw type; it adds no members.
 */
package app.ui;

import java.util.function.Supplier;

public interface RawSupplier extends Supplier
{
}

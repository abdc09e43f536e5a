/*
 * Supplies field values from LayoutProps.current. A field's value is its count in the inventory,
 * or 0 when there is no inventory. The state variant always returns the capacity, whatever the
 * index.
 */
package app.ui;

public final class ResourceCountProvider extends BitField
{

	@Override
	public final int extractField(int fieldIndex) {

		LayoutProps.Values inventory = LayoutProps.current.inventory;

		if (inventory == null)
			return 0;

		return inventory.countOf(fieldIndex);
	}

	@Override
	public final int extractFieldFromState(int fieldIndex) {
		return LayoutProps.current.capacity;
	}

	public ResourceCountProvider(CharProps props) {
		super(props, 12);
	}
}

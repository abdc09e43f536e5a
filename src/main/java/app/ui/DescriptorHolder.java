/*
 * Immutable holder that wraps one item descriptor given at construction.
 */
package app.ui;

public final class DescriptorHolder {

	public final ItemDescriptor descriptor;
	public DescriptorHolder(ItemDescriptor descriptor) {
		this.descriptor = descriptor;
	}
}

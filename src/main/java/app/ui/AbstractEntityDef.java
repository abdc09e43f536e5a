package app.ui;

/**
 * Base definition with a type code and optional priority, variant, points and sub-items.
 */
public abstract class AbstractEntityDef extends Handler2 {

	public abstract byte getTypeCode();

	public int getPriority() {
		return 0;
	}

	public byte getVariant() {
		return 0;
	}

	public short[] getPoints() {
		return new short[0];
	}

	public RewardDescriptor[] getSubItems() {
		return new RewardDescriptor[0];
	}
}

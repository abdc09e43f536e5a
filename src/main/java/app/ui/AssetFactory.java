package app.ui;

public abstract class AssetFactory {

	/**
	 * Adds a label keyed by asset, in the given style, to the panel.
	 */
	public static Cell4 createAsset(int asset, String message, LayoutRoot panel)
	{
		KeyedLabel component = new KeyedLabel(asset);
		component.setStyleName(message);
		return panel.add(component);
	}
}

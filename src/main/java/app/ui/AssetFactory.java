package app.ui;

public abstract class AssetFactory {

	/**
	 * Wraps the text in a label keyed by asset and adds it to the panel.
	 */
	public static Cell4 createAsset(int asset, String message, LayoutRoot panel)
	{
		KeyedLabel component = new KeyedLabel(asset);
		component.setText(message);
		return panel.add(component);
	}
}

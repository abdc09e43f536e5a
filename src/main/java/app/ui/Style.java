package app.ui;

/**
 * A ToggleButton's look: the skin for each state and how far the content shifts while the
 * button is held or selected. Any skin may be null.
 */
public class Style {
    public Part defaultSkin, activeSkin, selectedSkin, highlightSkin, selectedHighlightSkin,
            activeSelectedSkin, focusSkin, selectedFocusSkin;
    public float offsetX, offsetY, activeOffsetX, activeOffsetY, selectedOffsetX, selectedOffsetY;

    public Style() {
    }

    /** up = the default skin, down = the held one, checked = the selected one. */
    public Style(Part up, Part down, Part checked) {
        defaultSkin = up;
        activeSkin = down;
        selectedSkin = checked;
    }

    public Style(Style style) {
        defaultSkin = style.defaultSkin;
        activeSkin = style.activeSkin;
        selectedSkin = style.selectedSkin;
        highlightSkin = style.highlightSkin;
        selectedHighlightSkin = style.selectedHighlightSkin;
        activeSelectedSkin = style.activeSelectedSkin;
        focusSkin = style.focusSkin;
        selectedFocusSkin = style.selectedFocusSkin;
        offsetX = style.offsetX;
        offsetY = style.offsetY;
        activeOffsetX = style.activeOffsetX;
        activeOffsetY = style.activeOffsetY;
        selectedOffsetX = style.selectedOffsetX;
        selectedOffsetY = style.selectedOffsetY;
    }
}

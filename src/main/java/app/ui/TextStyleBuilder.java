/*
 * Holds mutable text style settings and builds TextStyle objects from them. Colors are copied into
 * each built style, so later changes to the builder's colors do not reach styles already built.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class TextStyleBuilder {
  public String styleName = "default";
  public Color fillColor;
  public Color outlineColor;
  public Color shadowColor;
  public float scale;
  public float rotation;
  public String label;
  public String hint;
  public String caption;
  public String footer;
  public String tooltip;

  public TextStyleBuilder() {
    resetDefaults();
  }

  /**
   * Fill starts null and is left out of the built style unless set, while outline and shadow
   * default to white. styleName keeps its current value.
   */
  public final void resetDefaults() {
    fillColor = null;
    outlineColor = Color.WHITE;
    shadowColor = Color.WHITE;
    scale = 1.0f;
    rotation = 0.0f;
    label = null;
    hint = null;
    caption = null;
    footer = null;
    tooltip = null;
  }

  public final TextStyle build() {
    var style = new TextStyle();
    style.name = styleName;
    style.fill = fillColor != null ? new Color(fillColor) : null;
    style.outline = new Color(outlineColor);
    style.shadow = new Color(shadowColor);
    style.scale = scale;
    style.rotation = rotation;
    // Texts are added in this order, each with a fixed number in count. For example, setting only
    // label and footer gives entries 9 then 6.
    addTextEntry(style, label, 9);
    addTextEntry(style, hint, 4);
    addTextEntry(style, caption, 2);
    addTextEntry(style, tooltip, 5);
    addTextEntry(style, footer, 6);
    return style;
  }

  /**
   * Null text adds nothing. The entry list is created on first use, so a style with no texts keeps
   * entries null.
   */
  public static void addTextEntry(TextStyle style, String text, int priority) {
    if (text == null) return;
    var entry = new SlotInfo();
    entry.count = priority;
    entry.name = text;
    if (style.entries == null) style.entries = new Bag(1);
    style.entries.add(entry);
  }
}

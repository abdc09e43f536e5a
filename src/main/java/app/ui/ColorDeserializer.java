/*
 * Turns a JSON node into a libGDX Color. A string node is looked up as a named Color in the skin
 * resources. An object node is built from its "hex" field, or else from r, g, b and a fields.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.JsonValue;

public final class ColorDeserializer extends ValueProducer {
  public final SkinResources source;

  public ColorDeserializer(SkinResources source) {
    this.source = source;
  }

  @Override
  public final Object produce(ResourceInjector injector, JsonValue node) {
    return node.isString()
        ? (Color) this.source.resolve(Color.class, node.asString())
        : createColorFromNode(injector, node);
  }

  private static Color createColorFromNode(ResourceInjector injector, JsonValue node) {
    Object hexValue = null;
    JsonValue hexNode;
    // A hex child wins: when it is present, the r, g, b and a fields are never read.
    if ((hexNode = node.get("hex")) != null) {
      hexValue = injector.readValue(String.class, null, hexNode);
    }
    String hex = (String) hexValue;

    if (hex != null) {
      return Color.valueOf(hex);
    }

    float r = readFloat(injector, node, "r", 0f);
    float g = readFloat(injector, node, "g", 0f);
    float b = readFloat(injector, node, "b", 0f);
    // Missing channels default to 0, except alpha, which defaults to 1, so {"r":1} yields opaque
    // red.
    float a = readFloat(injector, node, "a", 1f);
    return new Color(r, g, b, a);
  }

  // Reads a float child of the node, falling back to the given default when it is absent.
  private static float readFloat(
      ResourceInjector injector, JsonValue node, String name, float defaultValue) {
    Object value = defaultValue;
    JsonValue child;
    if ((child = node.get(name)) != null) {
      value = injector.readValue(float.class, null, child);
    }
    return (Float) value;
  }
}

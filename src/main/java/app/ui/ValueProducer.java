package app.ui;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A reader of one type of value from the theme's JSON (ColorDeserializer): libGDX's read-only
 * serializer under its caller's name, produce, which gets the reader as a ResourceInjector. The
 * code doesn't give this class.
 */
public abstract class ValueProducer extends Json.ReadOnlySerializer {
    public abstract Object produce(ResourceInjector injector, JsonValue node);

    @Override
    public Object read(Json json, JsonValue jsonData, Class type) {
        return produce((ResourceInjector) json, jsonData);
    }
}

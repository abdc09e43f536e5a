package app.ui;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * libGDX's JSON reader under ParentResourceInjector's names for its hooks: convertValue reads a
 * value of a type, isParentKey tells a field name the reader skips, injectParent fills an
 * object's fields. The code doesn't give this class; each Json hook hands on to those names.
 */
public abstract class ResourceInjector extends Json {
    @Override
    @SuppressWarnings("unchecked")
    public <T> T readValue(Class<T> type, Class elementType, JsonValue jsonData) {
        return (T) convertValue(type, elementType, jsonData);
    }

    public Object convertValue(Class type, Class elementType, JsonValue value) {
        return super.readValue(type, elementType, value);
    }

    @Override
    protected boolean ignoreUnknownField(Object object, JsonValue field) {
        return isParentKey(field.name);
    }

    public boolean isParentKey(String key) {
        return false;
    }

    @Override
    public void readFields(Object object, JsonValue jsonMap) {
        injectParent(object, jsonMap);
    }

    public void injectParent(Object object, JsonValue value) {
        super.readFields(object, value);
    }
}

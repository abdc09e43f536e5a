/*
 * Resolves JSON string values for non-text fields through SkinResources and handles a "parent" key
 * by copying fields from a named parent resource. injectParent tries the object's class, then each
 * superclass, until a lookup succeeds; reaching Object raises a SerializationException.
 */
package app.ui;

public final class ParentResourceInjector extends ResourceInjector {
	public final SkinResources resourceResolver;

	public ParentResourceInjector(SkinResources resourceResolver) {
		this.resourceResolver = resourceResolver;
	}

	@Override public Object convertValue(Class fieldType, Class raw, com.badlogic.gdx.utils.JsonValue value) {
		// Only string values reach the resolver, and not for fields that take text, so string
		// fields keep their literal value.
		if (value != null && value.type() == com.badlogic.gdx.utils.JsonValue.ValueType.stringValue && !(CharSequence.class.isAssignableFrom(fieldType))) {
			return resourceResolver.resolve(fieldType, value.asString());
		}
		return super.convertValue(fieldType, raw, value);
	}

	@Override public boolean isParentKey(String key) {
		return key.equals("parent");
	}

	@Override public void injectParent(Object object, com.badlogic.gdx.utils.JsonValue value) {
		if (value.has("parent")) {
			final String parentName = (String)convertValue(String.class, null, value.get("parent"));
			Class<?> lookupClass = object.getClass();
			// Walk up the class hierarchy until a parent resource of a matching type is found
			while (true) {
				try {
					Object resolvedParentResource = resourceResolver.resolve((Class)lookupClass, parentName);
					copyFields(resolvedParentResource, object);
					break;
				} catch (NestedIterationException ex) {
					// Object itself is never tried; running out of superclasses ends the search
					// with the error below.
					if ((lookupClass = lookupClass.getSuperclass()) != Object.class) {
						continue;
					}
					com.badlogic.gdx.utils.SerializationException error = new com.badlogic.gdx.utils.SerializationException("Unable to find parent resource with name: " + parentName);
					error.addTrace(value.child.trace());
					throw error;
				}
			}
		}
		super.injectParent(object, value);
	}
	
}

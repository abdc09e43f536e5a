/*
 * Reads a JSON object whose children are named by class and whose grandchildren are named values
 * of that class. Each value that parses to non-null is written into the writer resources under its
 * class and entry name. After every child is bound, the result resources given at construction are
 * returned.
 */
package app.ui;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

public final class ReflectiveFieldBinder extends ValueProducer{
	public final SkinResources writer;

	public final SkinResources result;

	public ReflectiveFieldBinder(SkinResources s, SkinResources res) {
		this.writer = s;
		this.result = res;
	}

	@Override
	public final Object produce(ResourceInjector context, JsonValue root) {
	JsonValue c;
	for (c = root.child; c != null; c = c.next) {

		try  {
			// The context's name mapping is tried first, and only an unmapped name is loaded as a
			// class name; a failed load becomes a SerializationException.
			Class<?> idx = (Class<?>) context.getClass(c.name);
			if (idx == null) idx = ClassReflection.forName(c.name);
			bindField(context, c, idx);
		} catch (ReflectionException ie) {
			throw new SerializationException(ie);
		}
		
		
	}
	
	return result;
}
	public final void bindField(ResourceInjector context, JsonValue route, Class<?> idx) {
		JsonValue c;
		// EmptyMarker entries are stored under Part, but their values are still read as
		// EmptyMarker.
		Class<?> clss = idx == EmptyMarker.class ? Part.class : idx;
		
		for (c = route.child; c != null; c = c.next) {
			Object n = context.readValue(idx, null, c);
			
			
			
			if (n != null) {
				try {
					writer.write(clss, n, c.name);
					// Subclasses of Part are also registered under Part itself, so a lookup by
					// Part finds them too.
					if (clss != Part.class && Part.class.isAssignableFrom(clss)) {
						writer.write(Part.class, n, c.name);
					}
				} catch (Exception e) {
					throw new SerializationException("Error reading " + idx.getSimpleName() + ": " + c.name, e);
				}
			}
		}
		
		
		
		
	}

}

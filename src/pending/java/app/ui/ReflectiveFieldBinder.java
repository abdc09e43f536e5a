package app.ui;

/**
 * Binds each child of a root node to a class, then writes each resolved value through the writer.
 */
public final class ReflectiveFieldBinder extends BaseFieldBinder{
	public final FieldWriter writer;

	public final FieldWriter result;

	public ReflectiveFieldBinder(FieldWriter s, FieldWriter res) {
		this.writer = s;
		this.result = res;
	}

	@Override
	public final Object bindAll(BindingContext context, FieldNode root) {
	FieldNode c;
	for (c = root.firstChild; c != null; c = c.nextSibling) {

		try  {
			// A class from the context registry takes precedence; loading by name is used only
			// when the registry returns null.
			Class<?> idx = (Class<?>) context.getRegistry().lookup(c.name);
			if (idx == null) idx = ClassLoaders.loadClass(c.name);
			bindField(context, c, idx);
		} catch (DataException ie) {
			throw new BindingException(ie);
		}
		
		
	}
	
	return result;
}
	/**
	 * EmptyMarker is written as Part. Values null from resolveValue are skipped, and Part
	 * subclasses are written a second time under Part.class.
	 */
	public final void bindField(BindingContext context, FieldNode route, Class<?> idx) {
		FieldNode c;
		Class<?> clss = idx == EmptyMarker.class ? Part.class : idx;
		
		for (c = route.firstChild; c != null; c = c.nextSibling) {
			Object n = context.resolveValue(idx, null, c);
			
			
			
			if (n != null) {
				try {
					writer.write(clss, n, c.name);
					if (clss != Part.class && Part.class.isAssignableFrom(clss)) {
						writer.write(Part.class, n, c.name);
					}
				} catch (Exception e) {
					throw new BindingException("Error reading " + idx.getSimpleName() + ": " + c.name, e);
				}
			}
		}
		
		
		
		
	}

}

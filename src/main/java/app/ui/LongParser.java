/*
 * Resolver that decodes paramName with Long.decode and clamps it to the optional min and max,
 * wrapping any failure in AppException.
 */
package app.ui;

import java.lang.reflect.Field;

public final class LongParser implements FieldResolver
{
	public static final LongParser INSTANCE = new LongParser();
	
	@Override
	public final Object resolve(String paramName, Field field, String min, String max)
	{
		try
		{
			long value = Long.decode(paramName);
			
			if(!min.isEmpty())
			{
				// For example, value 5 with min "10" becomes 10; an empty bound is skipped.
				value = Math.max(Long.decode(min), value);
			}
			
			if(!max.isEmpty())
			{
				value = Math.min(Long.decode(max), value);
			}
			
			return value;
		}
		catch(Exception e)
		{
			throw new AppException(e);
		}
	}
}

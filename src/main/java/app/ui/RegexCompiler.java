/*
 * Field resolver, shared through one static instance, that compiles the given string into a
 * java.util.regex Pattern and ignores its other arguments.
 */
package app.ui;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public final class RegexCompiler implements FieldResolver
{
	public static final RegexCompiler INSTANCE = new RegexCompiler();

	@Override
	public final Object resolve(String pattern, Field field, String name, String description)
	{
		try
		{
			return Pattern.compile(pattern);
		}
		catch(Exception e)
		{
			// Any compile failure is rethrown as AppException naming the pattern, including a null
			// pattern.
			throw new AppException(StringUtil.concat("Not valid RegExp: ", pattern), e);
		}
	}
}

package app.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a static or instance field to a key of a properties file. ConfigWriter.apply fills the
 * field from the key, or from defaultValue when the key is absent; an empty default keeps the
 * field's own initial value unless the field is a String.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MJ1 {
	String key();

	String defaultValue() default "";
}

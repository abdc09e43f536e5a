/*
 * Runtime-retained annotation, so reflection can read each field's key, transformer class, default
 * value and bounds.
 */
package app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Configurable {

    String key();
    Class propertyTransformer() default FieldResolver.class;
    String defaultValue() default "DO_NOT_OVERWRITE_INITIALIZATION_VALUE";
    String min() default "";
    String max() default "";
}

package app.ui;

import java.lang.reflect.Field;

/**
 * PropertyTransformers' converter for String fields: the text is the value. The code doesn't give the
 * class; it follows its neighbours (ByteConverter, BooleanConverter).
 */
public final class StringConverter implements FieldResolver {
   public static final StringConverter INSTANCE = new StringConverter();

   @Override
   public final Object resolve(String value, Field field, String min, String max) {
      return value;
   }
}

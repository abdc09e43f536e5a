package app.ui;

import java.lang.reflect.Field;

/**
 * PropertyTransformers' converter for char fields: the text must be one character. The code doesn't give
 * the class; it follows its neighbours (ByteConverter, BooleanConverter).
 */
public final class CharacterConverter implements FieldResolver {
   public static final CharacterConverter INSTANCE = new CharacterConverter();

   @Override
   public final Object resolve(String value, Field field, String min, String max) {
      if (value.length() != 1) {
         throw new AppException("Expected one character: " + value);
      }
      return value.charAt(0);
   }
}

package app.ui;

import java.lang.reflect.Field;

/**
 * PropertyTransformers' converter for enum fields: the constant of the field's enum type with this name.
 * The code doesn't give the class; it follows its neighbours (ByteConverter, BooleanConverter).
 */
public final class EnumConverter implements FieldResolver {
   public static final EnumConverter INSTANCE = new EnumConverter();

   @Override
   @SuppressWarnings({"unchecked", "rawtypes"})
   public final Object resolve(String value, Field field, String min, String max) {
      try {
         return Enum.valueOf((Class) field.getType(), value);
      } catch (Exception e) {
         // An unknown name comes out as AppException, like the other converters' parse errors.
         throw new AppException(e);
      }
   }
}

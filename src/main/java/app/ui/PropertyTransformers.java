/*
 * Chooses the converter for a property value. An explicit transformer class wins and is created by
 * reflection on every call, any failure wrapped in an AppException; otherwise the type is matched,
 * primitive and wrapper forms sharing one singleton, then String, enums, File, socket addresses,
 * InetAddress, Pattern, Class and Duration. Any other type throws an AppException naming the
 * class.
 */
package app.ui;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;
import java.util.regex.Pattern;

public abstract class PropertyTransformers {
    public static FieldResolver createTransformer(Class type, Class transformerClass) {
        // Passing FieldResolver.class itself counts as no override, so lookup falls through to the
        // type checks.
        if(transformerClass == FieldResolver.class) {
            transformerClass = null;
        }

        if(transformerClass != null) {
            try {
                // Class.newInstance needs an accessible no-argument constructor; its absence, or
                // anything the constructor throws, ends up in the AppException below.
                return (FieldResolver)transformerClass.newInstance();
            } catch (Exception e) {
                throw new AppException("Can\'t instantiate property transformer", e);
            }
        } else if(type != Boolean.class && type != Boolean.TYPE) {
            if(type != Byte.class && type != Byte.TYPE) {
                if(type != Character.class && type != Character.TYPE) {
                    if(type != Double.class && type != Double.TYPE) {
                        if(type != Float.class && type != Float.TYPE) {
                            if(type != Integer.class && type != Integer.TYPE) {
                                if(type != Long.class && type != Long.TYPE) {
                                    if(type != Short.class && type != Short.TYPE) {
                                        if(type == String.class) {
                                            return StringConverter.INSTANCE;
                                        } else if(type.isEnum()) {
                                            return EnumConverter.INSTANCE;
                                        } else if(type == File.class) {
                                            return FileFactory.instance;
                                        } else if(SocketAddressTypes.isSocketAddressClass(type)) {
                                            return SocketAddressConverter.INSTANCE;
                                        } else if(type == InetAddress.class) {
                                            return InetAddressConverter.INSTANCE;
                                        } else if(type == Pattern.class) {
                                            return RegexCompiler.INSTANCE;
                                        } else if(type == Class.class) {
                                            return ClassResolver.INSTANCE;
                                        } else if(type == Duration.class) {
                                            return DurationConverter2.INSTANCE;
                                        } else {
                                            throw new AppException("Transformer not found for class " + type.getName());
                                        }
                                    } else {
                                        return FieldParser.INSTANCE;
                                    }
                                } else {
                                    return LongParser.INSTANCE;
                                }
                            } else {
                                return IntRangeParser.INSTANCE;
                            }
                        } else {
                            return FloatConverter.INSTANCE;
                        }
                    } else {
                        return DoubleFieldParser.INSTANCE;
                    }
                } else {
                    return CharacterConverter.INSTANCE;
                }
            } else {
                return ByteConverter.INSTANCE;
            }
        } else {
            return BooleanConverter.INSTANCE;
        }
    }
}

package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

/**
 * Reads and writes the fields that carry an MJ1 annotation from and to properties files: the
 * client's configuration (GameConfig, LoginConfig, SavedCredentials) and the profile settings
 * (ClientSettings).
 */
public final class ConfigWriter {

	/**
	 * Fills every MJ1 field of the class, static ones when target is null and the target's own
	 * otherwise, from the first of the sources that holds its key, or else from the annotation's
	 * default.
	 */
	public static void apply(Class type, Object target, Properties[] sources) {
		for (Field field : type.getDeclaredFields()) {
			MJ1 binding = field.getAnnotation(MJ1.class);
			if (binding == null || Modifier.isStatic(field.getModifiers()) != (target == null)) continue;
			String value = null;
			for (Properties source : sources) {
				if (source != null && source.containsKey(binding.key())) {
					value = source.getProperty(binding.key());
					break;
				}
			}
			if (value == null) value = binding.defaultValue();
			// An empty default only stands for a value where the field holds text.
			if (value.isEmpty() && field.getType() != String.class) continue;
			try {
				field.setAccessible(true);
				field.set(target, parse(field.getType(), field.getType() == String.class ? value : value.trim()));
			} catch (IllegalAccessException | IllegalArgumentException e) {
				throw new IllegalStateException("Can't set " + type.getSimpleName() + "." + field.getName()
					+ " from " + binding.key() + "=" + value, e);
			}
		}
	}

	/**
	 * Turns the text of a properties value into the field's type; a number that does not parse
	 * throws NumberFormatException.
	 */
	public static Object parse(Class type, String value) {
		if (type == String.class) return value;
		if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(value);
		if (type == int.class || type == Integer.class) return Integer.parseInt(value);
		if (type == long.class || type == Long.class) return Long.parseLong(value);
		if (type == byte.class || type == Byte.class) return Byte.parseByte(value);
		if (type == short.class || type == Short.class) return Short.parseShort(value);
		if (type == float.class || type == Float.class) return Float.parseFloat(value);
		if (type == double.class || type == Double.class) return Double.parseDouble(value);
		if (type.isEnum()) return Enum.valueOf(type, value);
		throw new IllegalArgumentException("Unsupported config field type " + type.getName());
	}

	/**
	 * Writes every static MJ1 field of the class into the properties file at path. Keys of the
	 * file that the class does not hold are kept. Returns false when the file can't be written.
	 */
	public static boolean save(String path, Class type) {
		File file = new File(path);
		Properties properties = new Properties();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				return false;
			}
		}
		for (Field field : type.getDeclaredFields()) {
			MJ1 binding = field.getAnnotation(MJ1.class);
			if (binding == null || !Modifier.isStatic(field.getModifiers())) continue;
			try {
				field.setAccessible(true);
				Object value = field.get(null);
				properties.setProperty(binding.key(), value == null ? "" : value instanceof Enum ? ((Enum) value).name() : value.toString());
			} catch (IllegalAccessException e) {
				return false;
			}
		}
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null) dir.mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}

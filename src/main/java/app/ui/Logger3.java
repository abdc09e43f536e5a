/*
 * Logger variant whose log call takes caller, message, level, group, parts and throwable.
 */
package app.ui;

public interface Logger3 extends Logger2 {
	void log(Persistable caller, String s, int level, String group, Object[] parts, Throwable t);
}

package app.ui;

/** The same tests on Event2 types as InputUtil, under the name InstanceWindow uses. */
public final class EventTypes extends InputUtil {
}

package app.ui;

/** The same tests on Event2 types as InputUtil, under the name some callers use. */
public final class InputTypes extends InputUtil {
}

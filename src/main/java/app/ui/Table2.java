package app.ui;

/**
 * One option ConfirmWidget3 lists: getKey is the text of its button, and the option itself goes
 * to the widget's onSelect. The code doesn't give this type; written from ConfirmWidget3.
 */
public interface Table2 {
    String getKey();
}

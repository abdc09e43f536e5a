package app.ui;

/** The label with a member's name that TableModel puts under the avatar. The code doesn't give this class: a text label. */
public class NameLabel extends TextLabel {
    public NameLabel(String name) {
        super(name);
    }
}

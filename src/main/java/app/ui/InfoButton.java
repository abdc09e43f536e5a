package app.ui;

/** The button that opens XmasHuntEvent's hint. The code doesn't give this class: a text button with its own theme name. */
public class InfoButton extends Button {
    public InfoButton(String text) {
        super(text);
        setStyleName("infobutton");
    }
}

package app.ui;

import com.badlogic.gdx.Input.Keys;

/**
 * The debug console on the HUD (HudScreen.console, which GameResetTask destroys): the lines that the
 * console commands print to Console.instance, above an input line whose enter, history and scroll
 * keys go to ConsoleKeyListener. The code doesn't give this class; its plainest form from those
 * callers, a window as the HUD's other windows are.
 */
public final class ConsoleWindow extends FocusableWidget {
    public final Console console = Console.instance;
    public final KeyHandler keys = new ConsoleKeyListener(this.console);
    public final TextLabel output = new TextLabel();
    public final NumberField input = new NumberField();
    /** The printed lines scroll in their pane, the newest in sight above the input line, as the chat box's do. */
    public final Scroller lines = new Scroller(this.output) {
        /** The pane asks for no height: it takes what the input line leaves of the window. */
        @Override
        public int getPrefInnerHeight() {
            return 0;
        }

        @Override
        public void layout() {
            super.layout();
            setScrollPosition(getMaxScrollY());
        }
    };

    public ConsoleWindow(HudScreen hud) {
        setStyleName("console");
        ActionButton body = new ActionButton();
        this.lines.setScrollMode(Scroller.SCROLL_VERTICAL);
        this.lines.setClipping();
        body.setHorizontalGroup(body.createParallelGroup(this.lines, this.input));
        body.setVerticalGroup(body.createSequentialGroup(this.lines, this.input));
        setContent(body);
        setOnClose(hud::toggleConsole);
        refresh();
    }

    /** The listener's keys (ConsoleKeyListener: Enter, Up and Down for the history, Page Up and Page Down to scroll) before the input line's own. */
    @Override
    public boolean handleEvent(Event2 event) {
        int key = event.keyCode;
        // The console key (HudScreen.handleKey) closes it from its own line too; the character it types is no input.
        if (event.typed ? event.character == '`' : event.type == Event2.KEY_PRESSED && key == Keys.GRAVE) {
            if (!event.typed) {
                fireClose();
            }
            return true;
        }
        if (event.type == Event2.KEY_PRESSED && !event.typed && (key == Keys.ENTER || key == Keys.UP || key == Keys.DOWN || key == Keys.PAGE_UP || key == Keys.PAGE_DOWN)) {
            this.console.input.setText(this.input.getText());
            this.keys.onKey(key);
            this.input.setText(this.console.input.field.text);
            refresh();
            return true;
        }
        return super.handleEvent(event);
    }

    /** Shows the printed lines, the newest last. */
    public void refresh() {
        StringBuilder text = new StringBuilder();
        synchronized (this.console) {
            for (String[] line : this.console.output.lines) {
                text.append(text.length() > 0 ? "\n" : "").append(line[0]);
            }
        }
        this.output.setText(text.toString());
        this.lines.invalidateLayout();
    }
}

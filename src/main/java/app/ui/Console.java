package app.ui;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * The debug console the console commands print to (ConsoleKeyListener, NamedHandler, MiniCommand,
 * DumpCommand, ...): an input line with a history of the lines entered, and the printed lines with
 * their colour names. The code doesn't give this class; this is its plainest form from those
 * callers, a model that holds the text (nothing in the code draws it).
 */
public final class Console {
    public static final Console instance = new Console();

    public final Input input = new Input();
    public final Output output = new Output();
    /** The lines entered, oldest first. */
    public final ArrayList history = new ArrayList();
    /** The history entry the up and down keys show; history.size() when none is shown. */
    public int historyIndex;
    public boolean miniMode;

    /** Adds a line in the named colour ("default", "red", "green", ...). */
    public synchronized void print(String text, String color) {
        this.output.lines.add(new String[] {text, color});
    }

    /** Applies the scroll offset again after a change of mode. */
    public void refreshLayout() {
        this.output.scrollTo(this.output.position.y);
    }

    /** The input line: its text and the cursor in it. */
    public static final class Input {
        public final Field field = new Field();
        public int cursor;
        public boolean selecting;

        public void setText(String text) {
            this.field.text = text;
            this.cursor = Math.min(this.cursor, text.length());
        }

        public void setCursor(int cursor, boolean select) {
            this.cursor = cursor;
            this.selecting = select;
        }
    }

    public static final class Field {
        public String text = "";
    }

    /** The printed lines, each a text and its colour name, and how far they are scrolled. */
    public static final class Output {
        public final ArrayList<String[]> lines = new ArrayList<>();
        public final Vector2 position = new Vector2();

        /** The scroll offset in pixels, never above the first line. */
        public void scrollTo(float y) {
            this.position.y = Math.max(0, y);
        }
    }
}

package app.ui;

import java.io.Serializable;

/** The sample numbers that follow a plural rule ("@integer 2~4, 22~24, …"), kept as written. */
public final class Bound implements Serializable {
    private static final long serialVersionUID = 1L;
    public final String text;

    public Bound(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}

package app.ui;

/** The two directions that ItemTypes names. The code doesn't give this type; plainest form from its caller. */
public enum Source {
    In, Out
}

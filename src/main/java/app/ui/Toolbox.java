package app.ui;

/** The toolbox a StateHolder2 creates; the code reads nothing from it and doesn't give it. */
public final class Toolbox {
}

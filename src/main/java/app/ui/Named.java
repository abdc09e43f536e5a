package app.ui;

/**
 * A value that has a name, as StringKeyCombiner reads it. The code doesn't give the type.
 */
public interface Named {
    String getName();
}

package app.ui;

/**
 * Builds a Result for each Request passed in.
 */
public interface NodeFactory {
    Result create(Request request);
}

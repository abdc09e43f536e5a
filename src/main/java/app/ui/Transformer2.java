package app.ui;

public interface Transformer2 {

    /**
     * Returns the value to use in place of the given one for this request.
     */
    Result transformValue(Request request, Result value);

}

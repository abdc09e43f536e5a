/*
 * Wraps the given text in a TextSource and ignores the path.
 */
package app.ui;

public final class TextFactory implements SourceFactory {

    @Override
    public final Source create(String path, String text) {
        return new TextSource(text);
    }

}

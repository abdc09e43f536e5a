/*
 * Shader provider that makes a StoreRenderHandler for each renderable, all sharing the one
 * TextStyle3 held here. Every constructor leads into the first, which puts a default TextStyle3 in
 * place of null.
 */
package app.ui;

public final class StoreSource extends ShaderProvider {

    public final TextStyle3 handle;

    public StoreSource(TextStyle3 handle) {
	if (handle == null) {
	    handle = new TextStyle3();
	}
	this.handle = handle;
    }

    public StoreSource(String styleName, String fontName) {
	this(new TextStyle3(styleName, fontName));
    }

    public StoreSource(Source2 styleName, Source2 fontName) {
	this(styleName.name(), fontName.name());
    }

    public StoreSource() {
	this(null);
    }

    @Override
    public Shader createShader(Renderable2 owner) {
	return new StoreRenderHandler(owner, handle);
    }
}

package app.ui;

/** Takes the resource names a BaseSource lists (JarResourceLoader). The code doesn't give it. */
public interface ResourceCallback {
    void onResource(String name);
}

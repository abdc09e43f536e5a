package app.ui;

/**
 * A place resources are listed from, a directory (FileSource) or a jar (JarResourceLoader): each
 * hands the plain names of the files directly in it to a sink. The two name the listing
 * differently, so each form hands on to the other and a subclass writes one. The code doesn't give
 * this class; plainest form from its subclasses.
 */
public abstract class BaseSource {
    /** Prints why a place can't be listed. */
    public static boolean debug = false;

    public void collectNames(NameSink sink) {
        listResources(sink::add);
    }

    public void listResources(ResourceCallback callback) {
        collectNames(callback::onResource);
    }
}

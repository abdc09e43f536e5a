package app.ui;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * The news feed ChangelogFrame lists: the feed's item elements (each with a link and a title),
 * null until a feed is loaded. The code doesn't give this class, nor where the feed comes from
 * (a web feed the program can't reach here); load takes the feed's text.
 */
public final class ChangelogFeed {
    public static NodeList items;
    public static final ArrayList<Runnable> listeners = new ArrayList<>();

    private ChangelogFeed() {
    }

    /** Runs the callback now if the feed is loaded, else once it is. */
    public static synchronized void whenLoaded(Runnable callback) {
        if (items != null) {
            callback.run();
        } else {
            listeners.add(callback);
        }
    }

    /** Parses the feed's XML and hands its items to those waiting for them. */
    public static void load(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // A feed comes from the web: no doctype, so no entity can read files, reach hosts or swell.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        NodeList parsed = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagName("item");
        ArrayList<Runnable> waiting;
        synchronized (ChangelogFeed.class) {
            items = parsed;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable callback : waiting) {
            callback.run();
        }
    }
}

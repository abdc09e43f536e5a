/*
 * Shows a window that lists changelog entries as link buttons, using the item nodes held by
 * ChangelogFeed. The constructor styles the window and its table, then registers populateLinks to
 * run once the feed has loaded. populateLinks reads each entry's link and title and adds one
 * button per row to the table. It then packs the window and revalidates the parent frame. Each
 * button's label is re-formatted to its width on layout, and clicking it opens the link through
 * the display manager.
 */
package app.ui;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ChangelogFrame extends WindowBase {
    public static final Logger2 LOG = LogFactory.getLogger(ChangelogFrame.class);
    public final ParentFrame frame;
    public final TableView content;

    public ChangelogFrame(ParentFrame frame) {
        this.frame = frame;
        setColorTween(new ColorTween(this, new Color3((byte) 255, (byte) 255, (byte) 255, (byte) 255)));
        setStyleName("changelog-frame");
        setAlign(1);
        SeparatorItem ly = new SeparatorItem();
        ly.setEnabled(false);
        ly.setStyleName("tabbedpane");

        content = new TableView();
        // Touch or mobile devices get 3 more units of bottom padding per row (9 against 6).
        if (GameGlobals.isTouchOrMobile()) {
            content.root.defaults().padTop(12).padBottom(9);
        } else {
            content.root.defaults().padTop(12).padBottom(6);
        }
        setContent(content);
        setTitle("");
        // Runs only after the feed is ready, so the frame may be built and shown before any
        // buttons exist.
        ChangelogFeed.whenLoaded(this::populateLinks);
    }

    public static void bindButtonText(Button iz, String textKey) {
        iz.setLabel(TextFormatter.format(textKey, iz.peer, iz.getMaxWidth()));
    }

    public final void showEmptyMessage() {
        // Sets the title only when the window already has children; when it has none, nothing
        // changes.
        if (!children.isEmpty()) {
            setTitle(Text.get(1004));
        }
    }

    public final void populateLinks() {
        try {
            final NodeList changelog = ChangelogFeed.items;
            // A missing or empty feed, or a window not yet attached to a parent, leaves the table
            // untouched.
            if (changelog == null) {
                return;
            }

            if (changelog.getLength() < 1) {
                return;
            }
            if (parent == null) {
                return;
            }
            setTitle(Text.get(1004));
            for (int s = 0; s < changelog.getLength(); s++) {
                final Node nNode = changelog.item(s);
                // Node type 1 is the DOM element node; text and comment nodes between items are
                // skipped.
                if (nNode.getNodeType() != 1) {
                    continue;
                }

                final Button button = new Button(null, false, null);
                button.setStyleName("button");
                try {
                    final Element eElement = (Element) nNode;
                    // item(0) gives null when the tag is absent, so getTextContent throws and the
                    // catch below drops that entry.
                    final String link = eElement.getElementsByTagName("link").item(0).getTextContent();
                    final String title = eElement.getElementsByTagName("title").item(0).getTextContent();
                    button.setLabel(title);
                    // The label set just above is replaced on each layout with text formatted to
                    // the button's maximum width.
                    button.onLayout(() -> bindButtonText(button, title));
                    button.setOnClick(() -> ServiceRegistry.displayManager.openUrl(link));
                } catch (Exception exception) {
                    // entries that fail to parse are left out
                    continue;
                }

                final Cell4 cell = content.root.add(button);
                // Extra bottom padding goes only to the feed's last node, and only if that node is
                // an element that parsed.
                if (s == changelog.getLength() - 1) {
                    if (GameGlobals.isTouchOrMobile()) {
                        cell.padBottom = new Insets(25);
                    } else {
                        cell.padBottom = new Insets(15);
                    }
                }
                content.root.row();
            }
            pack();
            // The parent frame is revalidated so its layout takes in the window's new packed size.
            frame.invalidate();
            frame.validate();
        } catch (Exception exception) {
            LOG.error("", exception);
        }
    }

    @Override
    public final void layout() {
        // Packing before the superclass layout makes the window fit its current rows each time.
        pack();
        super.layout();
    }
}

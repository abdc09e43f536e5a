package app.ui;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A simplified XHTML parser returning a DOM tree
 */
public final class XhtmlDocument extends OptionBase
             implements Renderable3 {
    /** Largest colspan value that HTML defines for table cells */
    private static final int MAX_COLSPAN = 1000;

    /**
     * Parse results are cleared at the start of each parse call, so an instance holds only the
     * last document.
     */
    public final ArrayList blocks = new ArrayList();
    public final ArrayList stylesheets = new ArrayList();
    public final HashMap anchors = new HashMap();

    public final ArrayList nodeStack = new ArrayList();
    public final StringBuilder text = new StringBuilder();
    /**
     * Start and length output for getTextCharacters, reused on every text token.
     */
    public final int[] ch = new int[2];

    /** The parent container */
    public Widget4 parent;

    /** Parse the specified XHTML document */
    public final void parse(String dom) {
        Reader r;
        // Only input starting with an XML declaration, a DOCTYPE or a bare html tag is read as a
        // whole document. Anything else is wrapped in html and body tags.
        if(dom.length() > 5 && dom.charAt(0) == '<' &&
                (dom.startsWith("<?xml") ||
                 dom.startsWith("<!DOCTYPE") ||
                 dom.startsWith("<html>"))) {
            // XHTML document
            r = new StringReader(dom);
        } else {
            // XML fragment
            r = new StringArrayReader(new String[]{"<html><body>", dom, "</body></html>"});
        }

        // Reset values
        blocks.clear();
        stylesheets.clear();
        anchors.clear();
        // Every Throwable is logged and swallowed, so a malformed document leaves partial blocks
        // instead of failing.
        try {
            // Use pull parser
            final XmlPullParser parser = XmlParsers.newPullParser();
            parser.setInput(r);

            // Normalize special characters
            parser.defineEntityReplacementText("nbsp", "\u00A0");

            // Parse elements
            parser.require(XmlPullParser.START_DOCUMENT, null, null);
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "html");

            nodeStack.clear();
            // A root node with no selector keeps currentNode and the pops valid, since pops never
            // drop below size 1.
            nodeStack.add(new ItemParent(null, null));
            // parent stays null until a body is parsed, so flushText or added elements before body
            // would throw and end the parse.
            parent = null;
            text.setLength(0);
            while(true) {
                int token = parser.nextTag();
                if(token == XmlPullParser.END_TAG)
                    break;

                // Parse sibling elements in this loop
                parser.require(XmlPullParser.START_TAG, null, null);
                final String name = parser.getName();
                if("head".equals(name)) {
                    // Parse stylesheets and meta attributes
                    parseHead(parser);

                } else if("body".equals(name)) {
                    // Parse block-level elements
                    pushNode(parser);
                    BasicWidget body = new BasicWidget(currentNode());
                    blocks.add(body);

                    // Normal element parsing
                    parseChildren(parser, body);
                }
            }

            // Parse the remaining tokens
            parseFlow(parser);
            flushText();
        } catch(Throwable e) {
            // Any type of error
            Logger.getLogger(XhtmlDocument.class.getName()).log(Level.SEVERE, "Unable to parse XHTML document", e);
        } finally {
            // Run the cleanup callbacks
            CallbackArrays.runAll(listeners);
        }
        // Runs only after try and finally, so an Error thrown from the finally block skips the
        // close.
        StreamUtils.closeQuietly(r);
    }

    @Override
    public final Iterator iterator() {
        return blocks.iterator();
    }

    /**
     * Parse children of the specified element
     * <p>
     * When parsing, reads the entire element and closes with '&lt;/' tag
     *
     * @param parser The XML pull parser to use
     */
    public final void parseChildren(XmlPullParser parser, Widget4 element) throws XmlPullParserException, IOException {
        // Save parent element node
        Widget4 oldParent = parent;
        parent = element;

        // Push inline node and parse inline elements
        pushNode(null);
        parseFlow(parser);

        // Pop inline node
        int len;
        if((len = nodeStack.size()) > 1) {
            // Pop inline node
            nodeStack.remove(len - 1);
        }

        // Return to previous parent element
        parent = oldParent;
    }

    /**
     * Parse the content of the current element
     * <p>
     * Reads until the end tag of the current element.
     * <p>
     * Note that specified parser must have just opened its child
     * block element and been read successfully.
     *
     * @param parser The XML pull parser to use
     */
    public final void parseFlow(XmlPullParser parser) throws XmlPullParserException, IOException {
        // While in this block element, read tags and text
        int depth = 1;
        int token;
        while(depth > 0) {
            token = parser.nextToken();
            // The numbers are XmlPullParser token constants: END_DOCUMENT 1, START_TAG 2, END_TAG
            // 3, TEXT 4, ENTITY_REF 6.
            if(token == 1/*.END_DOCUMENT*/) {
                break;
            }
            switch(token) {
                case 2/*.START_TAG*/:
                    final String name = parser.getName();
                    if("head".equals(name)) {
                        // Parse stylesheets and meta attributes
                        parseHead(parser);
                        break;
                    }

                    // Begin element; elements read here up to their end tag keep the depth
                    flushText();
                    final ItemParent node = pushNode(parser);
                    final StyleHolder element;

                    if("img".equals(name)) {
                        // Handle <img src="" alt=""/>
                        String src = parser.getAttributeValue(null, "src");
                        ConcurrentHashMap cache = StringCache.ENTRIES;
                        if(src == null) src = "";
                        String alt = parser.getAttributeValue(null, "alt");
                        element = new NamedSource(node, src, alt);
                        // Empty elements like img, button and br raise depth, so their end tag
                        // comes back to this loop and pops their node.
                        ++depth;
                    } else if("p".equals(name)) {
                        WrapperView self = new WrapperView(node);
                        // Handle nested markup
                        parseChildren(parser, self);
                        element = self;
                    } else if("button".equals(name)) {
                        String idAttr = parser.getAttributeValue(null, "name");
                        ConcurrentHashMap cache = StringCache.ENTRIES;
                        if(idAttr == null) idAttr = "";
                        String title = parser.getAttributeValue(null, "value");
                        if(title == null) title = "";
                        element = new ButtonElement(node, idAttr, title);
                        ++depth;
                    } else if("ul".equals(name)) {
                        Widget4 self = new Widget4(node);
                        // Handle nested markup
                        parseChildren(parser, self);
                        element = self;
                    } else if("ol".equals(name)) {
                        int start = 1;
                        String val = parser.getAttributeValue(null, "start");
                        // A start value that is not a number keeps the default of 1.
                        if(val != null) try {start = Integer.parseInt(val);} catch(IllegalArgumentException ignore) {}
                        element = new CaptureGroupMatcher(start, node);
                        registerElement(element);

                        int tag;
                        // List items are read here directly. Tags other than li push a node but
                        // make no element, and any end tag pops one node.
                        for(;;) {
                            tag = parser.nextTag();
                            if(tag == XmlPullParser.START_TAG) {
                                pushNode(parser);

                                // Handle list points
                                if("li".equals(parser.getName())) {
                                    Widget4 point = new Widget4(currentNode());
                                    parseChildren(parser, point);
                                    registerElement(point);

                                    // Add rendered point to model
                                    Widget4 self = (Widget4) element;
                                    self.items.add(point);
                                }
                            } else if(tag == XmlPullParser.END_TAG) {
                                // Pop inline node
                                int len;
                                if((len = nodeStack.size()) > 1) {
                                    // Pop inline node
                                    nodeStack.remove(len - 1);
                                }

                                // End this element...
                                if("ol".equals(parser.getName())) {
                                    break;
                                }
                            }
                        }
                    } else if("li".equals(name)) {
                        ThemeScreen self = new ThemeScreen(node);
                        // Handle nested markup
                        parseChildren(parser, self);
                        element = self;
                    } else if("div".equals(name) ||
                            (name.length() == 2 && name.charAt(0) == 'h'
                                && name.charAt(1) >= '0' && name.charAt(1) <= '6')) {
                        // Handle all div and h0-h6
                        Widget4 self = new BasicWidget(node);
                        // Handle nested markup
                        parseChildren(parser, self);
                        element = self;
                    } else if("a".equals(name)) {
                        String foreign = parser.getAttributeValue(null, "href");
                        // An anchor without href is treated like an unknown inline tag: only its
                        // style node is kept.
                        if(foreign == null) {
                            // Only links with an href attribute become elements
                            ++depth;
                            continue;
                        }
                        TitledDialog self = new TitledDialog(node, foreign);
                        // Handle nested markup
                        parseChildren(parser, self);
                        element = self;
                    } else if("table".equals(name)) {
                        int cellSpacing = 0;
                        String val = parser.getAttributeValue(null, "cellspacing");
                        if(val != null) try {cellSpacing = Integer.parseInt(val);} catch(IllegalArgumentException ignore) {}
                        int cellPadding = 0;
                        val = parser.getAttributeValue(null, "cellpadding");
                        if(val != null) try {cellPadding = Integer.parseInt(val);} catch(IllegalArgumentException ignore) {}

                        final ArrayList cells = new ArrayList();
                        final ArrayList rows = new ArrayList();
                        int dim = 0, tag;
                        for(;;) {
                            tag = parser.nextTag();
                            if(tag == XmlPullParser.START_TAG) {
                                pushNode(parser);

                                // Handle table cells
                                String cellTag = parser.getName();
                                if("td".equals(cellTag) || "th".equals(cellTag)) {
                                    int colspan = 1;
                                    val = parser.getAttributeValue(null, "colspan");
                                    if(val != null) try {colspan = Integer.parseInt(val);} catch(IllegalArgumentException ignore) {}
                                    // Limits how many empty slots one cell can add.
                                    if(colspan > MAX_COLSPAN) colspan = MAX_COLSPAN;

                                    // Fill cell row
                                    TableCell cell = new TableCell(colspan, currentNode());
                                    parseChildren(parser, cell);
                                    registerElement(cell);
                                    cells.add(cell);
                                    // Each spanned column past the first takes a null slot, so
                                    // cell indices stay aligned with grid columns.
                                    for(int i=1; i<colspan; ++i) {
                                        // Blank colspan cells
                                        cells.add(null);
                                    }
                                }

                                // Handle table row
                                if("tr".equals(cellTag)) {
                                    // Register row
                                    rows.add(currentNode());
                                }
                            } else if(tag == XmlPullParser.END_TAG) {
                                // Pop inline node
                                int len;
                                if((len = nodeStack.size()) > 1) {
                                    // Pop inline node
                                    nodeStack.remove(len - 1);
                                }

                                String endName = parser.getName();
                                // The column count comes from the first row that closes. For
                                // example, td colspan 2 plus td gives dim 3.
                                if("tr".equals(endName) && dim == 0) {
                                    // Set the first row's dimension as column base
                                    dim = cells.size();
                                }

                                // End this table...
                                if("table".equals(endName)) {
                                    break;
                                }
                            }
                        }

                        // Render all cells into rows
                        TileGrid3 self = new TileGrid3(node, dim, rows.size(),
                                cellSpacing, cellPadding);

                        // m runs through cells across rows. Each row takes up to dim slots, so a
                        // short row shifts later cells forward.
                        for(int m=0, r=0; r<rows.size(); ++r) {
                            // Register row as node
                            self.rowData[r] = (ItemParent) rows.get(r);
                            for(int c=0; c<dim && m<cells.size(); ++c, ++m) {
                                // Register cell
                                TableCell cell = (TableCell) cells.get(m);
                                int columns;
                                if(c < 0 || c >= (columns = self.columns)) {
                                    throw new IndexOutOfBoundsException("column");
                                }
                                if(r < 0 || r >= self.rows) {
                                    throw new IndexOutOfBoundsException("row");
                                }
                                self.cells[r * columns + c] = cell;
                            }
                        }
                        element = self;
                    } else if("br".equals(name)) {
                        element = new LineBreak(node);
                        ++depth;
                    } else {
                        // Other elements only contribute their style node
                        ++depth;
                        continue;
                    }
                    // Needs a non-null parent. Outside body this throws and ends the parse.
                    parent.items.add(element);
                    registerElement(element);
                    break;
                case 3/*.END_TAG*/:
                    // Pop node to end markup tag
                    --depth;
                    // Text is flushed before the pop, so it takes the style of the element that is
                    // closing.
                    flushText();

                    int len;
                    if((len = nodeStack.size()) > 1) {
                        // Pop inline node
                        nodeStack.remove(len - 1);
                    }
                    break;
                case 4/*.TEXT*/:
                    // Copy text characters
                    char[] chars = parser.getTextCharacters(ch);
                    // Empty text runs are skipped. Text is collected until the next tag or end tag
                    // flushes it.
                    if(ch[1] > 0) {
                        text.append(chars, ch[0], ch[1]);
                    }
                    break;
                case 6/*.ENTITY_REF*/:
                    // Append entity text, or the entity reference itself when it is unresolved
                    final String entityText = parser.getText();
                    if(entityText != null) {
                        text.append(entityText);
                    } else {
                        text.append('&').append(parser.getName()).append(';');
                    }
                    break;
            }
        }
    }

    /**
     * Parse the head of the specified XHTML block
     * <p>
     * Currently used to search for stylesheets references.
     * <p>
     * Note that specified parser must have just opened the {@code head} mark-up tag.
     *
     * @param parser The XML pull parser to use
     */
    public final void parseHead(XmlPullParser parser) throws XmlPullParserException, IOException {
        // While in this block element, check for stylesheets
        int depth = 1;
        int token;
        // Only tags are read here. nextTag throws on non-whitespace text outside title.
        while(depth > 0) {
            token = parser.nextTag();
            if(token == XmlPullParser.START_TAG) {
                // Begin element
                final String name = parser.getName();
                if("link".equals(name)) {
                    // Handle <link href="" rel="stylesheet" type="text/css" />
                    final String foreign = parser.getAttributeValue(null, "href");
                    // Only links with rel stylesheet, type text/css and an href are kept. Other
                    // links are ignored.
                    if("stylesheet".equals(parser.getAttributeValue(null, "rel")) &&
                            "text/css".equals(parser.getAttributeValue(null, "type")) &&
                            foreign != null) {
                        // Linked CSS stylesheet
                        stylesheets.add(foreign);
                    }
                }
                if("title".equals(name)) {
                    // Handle <title>foobar</title>, read up to its end tag
                    parser.nextText();
                    continue;
                }
                ++depth;
            } else if(token == XmlPullParser.END_TAG) {
                // Close element
                --depth;
            }
        }
    }

    /** Register element's id to global map */
    public final void registerElement(StyleHolder element) {
        final Selector ke = element.style.selector;
        String id;
        // Elements without a selector or id are skipped. A repeated id replaces the earlier
        // element.
        if(ke != null && (id = ke.id) != null) {
            // Populate key map (accepts all object types)
            anchors.put(id, element);
        }
    }

    /** The last node on the element stack */
    public final ItemParent currentNode() {
        return (ItemParent) ListUtil.fromEnd(nodeStack, 1);
    }

    /**
     * Read current element node into the element stack
     * <p>
     * Can be thought of as a push function
     */
    public final ItemParent pushNode(XmlPullParser parser) {
        // Attach to current node
        final ItemParent parentNode = currentNode();

        final Selector ke;
        final String style;
        if(parser != null) {
            final String classStr = parser.getAttributeValue(null, "class");
            final String elementName = parser.getName();

            // Copy id attribute to selector
            final String id = parser.getAttributeValue(null, "id");
            ke = new Selector(elementName, classStr, id);

            // Read style attribute
            style = parser.getAttributeValue(null, "style");
        } else {
            ke = null;
            style = null;
        }

        // New CSS part into current node
        final ItemParent node;
        // A style attribute gives an inline-styled node. Otherwise the node only carries its
        // selector.
        if(style != null) {
            // Apply values from style attribute into node
            node = new InlineStyleNode(parentNode, ke, style);
        } else {
            node = new ItemParent(parentNode, ke);
        }

        // Push node and return
        nodeStack.add(node);
        return node;
    }

    /**
     * Turns buffered text into one TextElement under the current node and parent, then clears the
     * buffer.
     */
    public final void flushText() {
        if(text.length() > 0) {
            // Create and link new text element instance
            ItemParent node = currentNode();
            TextElement element = new TextElement(node, text.toString());
            registerElement(element);
            parent.items.add(element);

            // Clear text buffer
            text.setLength(0);
        }
    }
}

package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The theme loader: reads theme.xml and themes widgets by their style names.
 *
 * <pre>
 * &lt;themes&gt;
 *   &lt;theme name="button" ref="-defaults"&gt;            ref: take over another theme's parameters and children
 *     &lt;param name="border"&gt;&lt;border&gt;2,4,2,4&lt;/border&gt;&lt;/param&gt;   top,left,bottom,right (or one value)
 *     &lt;param name="background"&gt;&lt;image&gt;button-bg&lt;/image&gt;&lt;/param&gt;
 *     &lt;theme name="label" ref="*"/&gt;                   ref="a.*": missing children are looked up under "a."
 *   &lt;/theme&gt;
 * &lt;/themes&gt;
 * </pre>
 *
 * Parameter types: int, bool, string, color (#RGB forms), border, dimension (w,h), gap
 * (min,pref,max), enum (type="alignment" or "direction"), image and font. Images and fonts are named: the
 * loader takes them from the maps the caller fills from the theme's atlas and font files; "none"
 * or an unknown name gives no value. Other top-level elements (image and font definitions) are
 * left to that caller.
 */
public final class SourceRef {
    public final Map<String, Paint> images;
    public final Map<String, Object> fonts;
    public final HashMap<String, ThemeNode> themes = new HashMap<>();

    public SourceRef(Map<String, Paint> images, Map<String, Object> fonts) {
        this.images = images;
        this.fonts = fonts;
    }

    public void load(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = XmlParsers.newPullParser();
        parser.setInput(in, "UTF-8");
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "themes");
        ArrayList<Object[]> refs = new ArrayList<>();
        ArrayList<ThemeNode> loaded = new ArrayList<>();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("theme".equals(parser.getName())) {
                ThemeNode theme = parseTheme(parser, null, refs, loaded);
                this.themes.put(theme.name, theme);
            } else {
                skip(parser);
            }
        }
        for (Object[] ref : refs) {
            if (((String) ref[1]).endsWith("*")) {
                resolveRef((ThemeNode) ref[0], (String) ref[1]);
            }
        }
        for (Object[] ref : refs) {
            if (!((String) ref[1]).endsWith("*")) {
                resolveRef((ThemeNode) ref[0], (String) ref[1]);
            }
        }
        for (ThemeNode theme : loaded) {
            theme.resolved = true;
        }
    }

    public ThemeNode parseTheme(XmlPullParser parser, ThemeNode parent, ArrayList<Object[]> refs, ArrayList<ThemeNode> loaded)
            throws IOException, XmlPullParserException {
        String name = parser.getAttributeValue(null, "name");
        if (name == null) {
            throw new XmlPullParserException("theme without a name", parser, null);
        }
        ThemeNode theme = new ThemeNode(this, name, parent);
        loaded.add(theme);
        String ref = parser.getAttributeValue(null, "ref");
        if (ref != null) {
            refs.add(new Object[] {theme, ref});
        }
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String tag = parser.getName();
            if ("theme".equals(tag)) {
                ThemeNode child = parseTheme(parser, theme, refs, loaded);
                theme.children.put(child.name, child);
            } else if ("param".equals(tag)) {
                String paramName = parser.getAttributeValue(null, "name");
                parser.nextTag();
                Object value = parseValue(parser);
                parser.nextTag();
                parser.require(XmlPullParser.END_TAG, null, "param");
                if (value != null) {
                    theme.params.put(paramName, value);
                }
            } else {
                throw new XmlPullParserException("unexpected <" + tag + "> in theme " + name, parser, null);
            }
        }
        return theme;
    }

    /** Reads one value element, the parser on its start tag; leaves the parser on its end tag. */
    public Object parseValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        String type = parser.getName();
        String enumType = parser.getAttributeValue(null, "type");
        String text = parser.nextText().trim();
        switch (type) {
            case "int":
                return Integer.valueOf(text);
            case "bool":
                return Boolean.valueOf(text);
            case "string":
                return text;
            case "color":
                return Color3.parse(text);
            case "border": {
                int[] v = ints(text, parser);
                Spacing border = new Spacing();
                if (v.length == 1) {
                    border.top = border.left = border.bottom = border.right = v[0];
                } else if (v.length == 4) {
                    border.top = v[0];
                    border.left = v[1];
                    border.bottom = v[2];
                    border.right = v[3];
                } else {
                    throw new XmlPullParserException("border needs 1 or 4 values: " + text, parser, null);
                }
                return border;
            }
            case "dimension": {
                int[] v = ints(text, parser);
                return new PixelSize(v[0], v[v.length - 1]);
            }
            case "gap": {
                int[] v = ints(text, parser);
                return v.length == 3 ? new SizeRange(v[0], v[1], v[2]) : new SizeRange(v[0]);
            }
            case "enum":
                if ("alignment".equals(enumType)) {
                    return Align.valueOf(text.toUpperCase());
                }
                // A combo box's popupDirection (Widget.readState).
                if ("direction".equals(enumType)) {
                    return AlignMode.valueOf(text.toUpperCase());
                }
                throw new XmlPullParserException("unknown enum type " + enumType, parser, null);
            case "image":
                return this.images.get(text);
            case "font":
                return this.fonts.get(text);
            default:
                throw new XmlPullParserException("unknown parameter type <" + type + ">", parser, null);
        }
    }

    public static int[] ints(String text, XmlPullParser parser) throws XmlPullParserException {
        String[] parts = text.split(",");
        int[] values = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                values[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            throw new XmlPullParserException("not a number list: " + text, parser, e);
        }
        return values;
    }

    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of theme", parser, null);
            }
        }
    }

    /** "a.*" (or "*") makes missing children look under "a." (or the top level). */
    public void resolveRef(ThemeNode theme, String ref) throws XmlPullParserException {
        if (ref.endsWith("*")) {
            theme.parentName = ref.substring(0, ref.length() - 1);
            return;
        }
        ThemeNode target = findTheme(ref, true, false);
        if (target == null) {
            throw new XmlPullParserException("theme " + theme.name + " refers to missing theme " + ref);
        }
        theme.params.setParent(target.params);
        theme.children.setParent(target.children);
        if (theme.parentName == null) {
            theme.parentName = target.parentName;
        }
    }

    /**
     * The theme at a dotted path such as "logingui.login-panel". With useFallback a path that
     * does not lead anywhere gives the top-level theme of its last name.
     */
    public ThemeNode findTheme(String path, boolean warn, boolean useFallback) {
        String[] names = path.split("\\.");
        ThemeNode theme = this.themes.get(names[0]);
        for (int i = 1; i < names.length && theme != null; i++) {
            theme = (ThemeNode) theme.children.get(names[i]);
        }
        if (theme == null && useFallback && names.length > 1) {
            theme = this.themes.get(names[names.length - 1]);
        }
        if (theme == null && warn) {
            LayoutLoopReporter.LOG.warning("Missing theme \"" + path + "\"");
        }
        return theme;
    }

    /**
     * Themes the widget and everything in it: a style name is looked up among the children of
     * the parent's theme, else at the top level; "/a.b" is an absolute path. A widget without a
     * style name passes its parent's theme on.
     */
    public void apply(Widget3 widget) {
        UpdateHook parentTheme = widget.parent != null ? widget.parent.childTheme : null;
        String name = widget.getStyleName();
        UpdateHook theme = null;
        if (name.length() > 0) {
            if (name.startsWith("/")) {
                theme = findTheme(name.substring(1), true, false);
            } else if (parentTheme instanceof ThemeNode) {
                theme = ((ThemeNode) parentTheme).loadChildTheme(name, false);
            }
            if (theme == null) {
                theme = findTheme(name, parentTheme == null, false);
            }
        }
        widget.themeDirty = false;
        widget.childTheme = theme != null ? theme : parentTheme;
        if (theme != null) {
            widget.readState(theme);
        }
        for (int i = 0; i < widget.children.size(); i++) {
            apply(widget.children.get(i));
        }
    }
}

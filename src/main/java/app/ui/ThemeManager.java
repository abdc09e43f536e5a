package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads a theme directory for the toolkit: the top-level definitions of its theme.xml, then its
 * themes (SourceRef), whose image and font parameters name what the definitions made.
 *
 * <pre>
 * &lt;images file="default.atlas"&gt;   every region of the atlas, under its own name
 *   &lt;alias name="panel" ref="white" tint="#E0E0E0"/&gt;   and a region again, tinted
 *   &lt;select name="look"&gt;&lt;alias ref="white" tint="#808080" if="pressed"/&gt;&lt;alias ref="panel"/&gt;&lt;/select&gt;   by state
 * &lt;/images&gt;
 * &lt;fontDef name="normal" filename="DejaVuSans.ttf" size="16" color="#000000"/&gt;
 * </pre>
 *
 * Images and fonts draw into the given batch, whose projection has y pointing down, so atlas
 * regions are flipped and fonts are made flipped.
 */
public final class ThemeManager {
    public final Batch2 batch;
    public final FontCache fontCache = new FontCache();
    public final HashMap<String, Paint> images = new HashMap<>();
    public final HashMap<String, Object> fonts = new HashMap<>();
    /** The default font of the theme loaded last; null before one marks a default. */
    public static Hint defaultFont;
    public final SourceRef themes = new SourceRef(images, fonts);
    public final ArrayList<TextureAtlas> atlases = new ArrayList<>();
    public final ArrayList<RomSource> fontFiles = new ArrayList<>();

    public ThemeManager(Batch2 batch) {
        this.batch = batch;
    }

    public void load(RomSource themeFile) throws IOException, XmlPullParserException {
        try (InputStream in = themeFile.read()) {
            XmlPullParser parser = XmlParsers.newPullParser();
            parser.setInput(in, "UTF-8");
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "themes");
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("images".equals(tag)) {
                    loadImages(sibling(themeFile, attribute(parser, "file")));
                    while (parser.nextTag() == XmlPullParser.START_TAG) {
                        if ("select".equals(parser.getName())) {
                            loadSelect(parser);
                        } else {
                            loadAlias(parser);
                        }
                    }
                    continue;
                } else if ("fontDef".equals(tag)) {
                    loadFont(parser, themeFile);
                }
                SourceRef.skip(parser);
            }
        }
        try (InputStream in = themeFile.read()) {
            themes.load(in);
        }
    }

    public void loadImages(RomSource atlasFile) {
        TextureAtlas atlas = new TextureAtlas(atlasFile);
        atlases.add(atlas);
        for (TextureAtlas.AtlasRegion r : atlas.getRegions()) {
            TextureRegion region = new TextureRegion(r.getTexture(), r.getU(), r.getV(), r.getU2(), r.getV2());
            region.flip(false, true);
            images.put(r.name, new ImagePaint(region, batch, Color3.WHITE));
        }
    }

    /** An alias names an image of the atlas again, drawn in a tint: one white region gives each look its colour. */
    public void loadAlias(XmlPullParser parser) throws IOException, XmlPullParserException {
        images.put(attribute(parser, "name"), images.get(attribute(parser, "ref")).withTint(Color3.parse(attribute(parser, "tint"))));
        SourceRef.skip(parser);
    }

    /**
     * A select names the first of its aliases whose states ("if", names joined by commas) the
     * widget is in, else its last alias if that has no state, else nothing (RoutedSprite): the focused,
     * pressed or checked look of a button, the selected row of a list.
     */
    public void loadSelect(XmlPullParser parser) throws IOException, XmlPullParserException {
        String name = attribute(parser, "name");
        ArrayList<StateCondition> conditions = new ArrayList<>();
        ArrayList<Paint> paints = new ArrayList<>();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String states = parser.getAttributeValue(null, "if");
            String tint = parser.getAttributeValue(null, "tint");
            Paint paint = images.get(attribute(parser, "ref"));
            paints.add(tint != null ? paint.withTint(Color3.parse(tint)) : paint);
            if (states != null) {
                ArrayList<InternedName> all = new ArrayList<>();
                for (String state : states.split(",")) {
                    all.add(InternedName.intern(state.trim()));
                }
                conditions.add(chooser -> chooser != null && all.stream().allMatch(chooser::test));
            }
            SourceRef.skip(parser);
        }
        images.put(name, new RoutedSprite(new ComponentSet(conditions.toArray(new StateCondition[0])), null, paints.toArray(new Paint[0])));
    }

    /** Glyphs outside the first set are made when first drawn, so the font file stays open. */
    public void loadFont(XmlPullParser parser, RomSource themeFile) throws XmlPullParserException {
        String name = attribute(parser, "name");
        RomSource file = sibling(themeFile, attribute(parser, "filename"));
        String color = parser.getAttributeValue(null, "color");
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = Integer.parseInt(attribute(parser, "size"));
        parameter.flip = true;
        parameter.incremental = true;
        FreeTypeFontGenerator generator = fontCache.acquireFont(file, 0);
        fontFiles.add(file);
        FreeTypeFontGenerator.FreeTypeBitmapFontData data = generator.generateData(parameter);
        FontData font = new FontData(data, data.regions, true);
        font.setOwnsTexture(true);
        BitmapFont loaded = new BitmapFont(font, batch, color != null ? Color3.parse(color) : Color3.BLACK);
        fonts.put(name, loaded);
        // The font the theme marks default="true" (GameConfig.defaultFont measures with it).
        if ("true".equals(parser.getAttributeValue(null, "default"))) {
            defaultFont = loaded;
        }
    }

    public static String attribute(XmlPullParser parser, String name) throws XmlPullParserException {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            throw new XmlPullParserException("<" + parser.getName() + "> needs " + name, parser, null);
        }
        return value;
    }

    public static RomSource sibling(RomSource file, String name) {
        return new RomSource(file.parent().child(name).path(), file.type());
    }

    public void dispose() {
        for (Object font : fonts.values()) {
            ((BitmapFont) font).font.dispose();
        }
        for (RomSource file : fontFiles) {
            fontCache.releaseFont(file, 0);
        }
        for (TextureAtlas atlas : atlases) {
            atlas.dispose();
        }
    }
}

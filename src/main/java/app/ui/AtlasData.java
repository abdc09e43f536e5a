package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import java.io.BufferedReader;
import java.io.IOException;

/**
 * The contents of a texture atlas file (text): a blank line, a page's image file name and the
 * page's "key: value" lines (format, filter, repeat, ...), then the names of its regions, each
 * followed by its own indented "key: value" lines (bounds or xy and size, offsets or orig and
 * offset, rotate, index, and any other key, whose integer values the region keeps by name).
 */
public final class AtlasData {
    /** One TextureConfig per page, in file order. */
    public final Bag configs = new Bag();
    /** One LayoutState per region, ordered by index where the file gives indexes. */
    public final Bag layouts = new Bag();

    public AtlasData(Source2 packFile, Source2 imagesDir, boolean flip) {
        try (BufferedReader reader = packFile.reader(1024, "UTF-8")) {
            load(reader, imagesDir, flip);
        } catch (IOException e) {
            throw new NestedIterationException("Error reading texture atlas file: " + packFile, e);
        }
    }

    final void load(BufferedReader reader, Source2 imagesDir, boolean flip) throws IOException {
        TextureConfig page = null;
        LayoutState region = null;
        boolean hasIndexes = false;
        String line;
        while ((line = reader.readLine()) != null) {
            String trimmed = line.trim();
            if (trimmed.isEmpty()) {
                // a blank line ends the page
                page = null;
                region = null;
                continue;
            }
            int colon = trimmed.indexOf(':');
            if (colon < 0) {
                if (page == null) {
                    page = new TextureConfig();
                    page.source = imagesDir.child(trimmed);
                    configs.add(page);
                } else {
                    region = new LayoutState();
                    region.owner = page;
                    region.text = trimmed;
                    region.dirty = flip;
                    layouts.add(region);
                }
                continue;
            }
            String key = trimmed.substring(0, colon).trim();
            String[] values = trimmed.substring(colon + 1).split(",");
            for (int i = 0; i < values.length; i++) values[i] = values[i].trim();
            if (region == null) {
                readPageField(page, key, values);
            } else {
                hasIndexes |= readRegionField(region, key, values);
            }
        }
        for (int i = 0; i < layouts.size; i++) {
            // a region without its original size was not trimmed
            LayoutState r = (LayoutState)layouts.get(i);
            if (r.width == 0 && r.height == 0) {
                r.width = r.cursorIndex;
                r.height = r.depth;
            }
        }
        if (hasIndexes) {
            // regions without an index keep their order, after those with one
            layouts.sort((a, b) -> Integer.compare(order((LayoutState)a), order((LayoutState)b)));
        }
    }

    static int order(LayoutState region) {
        return region.selectedLine == -1 ? Integer.MAX_VALUE : region.selectedLine;
    }

    static void readPageField(TextureConfig page, String key, String[] values) {
        switch (key) {
        case "format":
            page.format = Bitmap.Format.valueOf(values[0]);
            break;
        case "filter":
            page.minFilter = TextureFilter.valueOf(values[0]);
            page.magFilter = TextureFilter.valueOf(values[1]);
            page.mipmap = page.minFilter.isMipMap();
            break;
        case "repeat":
            if (values[0].indexOf('x') != -1) page.wrapU = TextureWrap.Repeat;
            if (values[0].indexOf('y') != -1) page.wrapV = TextureWrap.Repeat;
            break;
        default:
            // size and pma are not kept: the page's image gives its size
        }
    }

    /** Returns whether the field was an index. */
    static boolean readRegionField(LayoutState region, String key, String[] values) {
        switch (key) {
        case "xy":
            region.lineCount = Integer.parseInt(values[0]);
            region.lineHeight = Integer.parseInt(values[1]);
            return false;
        case "size":
            region.cursorIndex = Integer.parseInt(values[0]);
            region.depth = Integer.parseInt(values[1]);
            return false;
        case "bounds":
            region.lineCount = Integer.parseInt(values[0]);
            region.lineHeight = Integer.parseInt(values[1]);
            region.cursorIndex = Integer.parseInt(values[2]);
            region.depth = Integer.parseInt(values[3]);
            return false;
        case "offset":
            region.scrollX = Integer.parseInt(values[0]);
            region.scrollY = Integer.parseInt(values[1]);
            return false;
        case "orig":
            region.width = Integer.parseInt(values[0]);
            region.height = Integer.parseInt(values[1]);
            return false;
        case "offsets":
            region.scrollX = Integer.parseInt(values[0]);
            region.scrollY = Integer.parseInt(values[1]);
            region.width = Integer.parseInt(values[2]);
            region.height = Integer.parseInt(values[3]);
            return false;
        case "rotate":
            // true is a quarter turn; a number gives the degrees
            int degrees = values[0].equals("true") ? 90 : values[0].equals("false") ? 0 : Integer.parseInt(values[0]);
            region.wrapped = degrees == 90;
            return false;
        case "index":
            region.selectedLine = Integer.parseInt(values[0]);
            return region.selectedLine != -1;
        default:
            int[] numbers = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                try {
                    numbers[i] = Integer.parseInt(values[i]);
                } catch (NumberFormatException ignored) {
                    // a value that is not a number is kept as 0
                }
            }
            int count = region.lines == null ? 0 : region.lines.length;
            String[] names = new String[count + 1];
            int[][] all = new int[count + 1][];
            if (count > 0) {
                System.arraycopy(region.lines, 0, names, 0, count);
                System.arraycopy(region.lineOffsets, 0, all, 0, count);
            }
            names[count] = key;
            all[count] = numbers;
            region.lines = names;
            region.lineOffsets = all;
            return false;
        }
    }
}

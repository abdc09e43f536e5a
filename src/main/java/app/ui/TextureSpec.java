package app.ui;

import java.util.ArrayList;

/**
 * A multi-texture spec as TextureLoader reads it: the paths of its textures. The code doesn't give
 * the file's format: in its plainest form each non-blank line names one texture, relative to the
 * spec's folder.
 */
public final class TextureSpec {
    public final String[] paths;
    public final boolean flip;

    public TextureSpec(Source2 file, boolean flip) {
        this.flip = flip;
        ArrayList<String> found = new ArrayList<>();
        for (String line : file.readString("UTF-8").split("\r?\n")) {
            if (!line.trim().isEmpty()) {
                found.add(file.parent().child(line.trim()).path());
            }
        }
        this.paths = found.toArray(new String[0]);
    }
}

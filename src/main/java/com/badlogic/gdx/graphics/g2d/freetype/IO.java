package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;

/**
 * A font file opened with FreeType: the library and the face of the given index, which the font
 * cache shares between its users and disposes with the last of them.
 */
public class IO extends FreeTypeFontGenerator {
    public IO(FileHandle fontFile, int faceIndex) {
        super(fontFile, faceIndex);
    }
}

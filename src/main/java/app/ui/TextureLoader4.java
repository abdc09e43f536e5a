/*
 * Turns a file source into libGDX TextureData, with the type chosen by file extension. The
 * RomSource overloads convert plain handles and then use the Source2 path.
 */
package app.ui;

import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.ETC1TextureData;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.graphics.glutils.KTXTextureData;

public final class TextureLoader4 {
	public static TextureData loadTexture(Source2 source, boolean mipmaps) {
		// A null format is passed so the file decides the pixel format.
		return createTexture(source, (Bitmap.Format)null, mipmaps);
	}

	/** CubeMap's form: a plain file handle is taken as the loaders' Source2 for the same path. */
	public static TextureData loadTexture(RomSource source, boolean mipmaps) {
		return loadTexture(source == null || source instanceof Source2 ? (Source2)source : new Source2(source.path(), source.type()), mipmaps);
	}

	/** TextureAsyncLoader's form: a plain file handle is taken as the loaders' Source2 for the same path. */
	public static TextureData createTexture(RomSource source, Bitmap.Format format, boolean mipmaps) {
		return createTexture(source == null || source instanceof Source2 ? (Source2)source : new Source2(source.path(), source.type()), format, mipmaps);
	}

	public static TextureData createTexture(Source2 source, Bitmap.Format format, boolean mipmaps) {
		// A null source gives null instead of texture data.
		if(source == null) {
			return null;
		} else {
			Object texture;
			// Extension tests are case-sensitive, so "a.KTX" falls through to the plain bitmap
			// branch.
			if(source.path().endsWith(".cim")) {
				// ".cim" files are decoded with libGDX's PixmapIO.readCIM into file texture data.
				texture = new FileTextureData(source, PixmapIO.readCIM(source), format, mipmaps);
			} else if(source.path().endsWith(".etc1")) {
				// ETC1 and KTX data ignore the format argument; only mipmaps is passed.
				texture = new ETC1TextureData(source, mipmaps);
			} else if(source.path().endsWith(".ktx") || source.path().endsWith(".zktx")) {
				// Both ".ktx" and ".zktx" use the KTX loader.
				texture = new KTXTextureData(source, mipmaps);
			} else {
				// Any other extension is decoded as a Bitmap from the source.
				texture = new FileTextureData(source, new Bitmap(source), format, mipmaps);
			}

			return (TextureData)texture;
		}
	}
}

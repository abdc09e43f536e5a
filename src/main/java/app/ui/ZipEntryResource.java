/*
 * Wraps one entry of an open ZipFile as a Source2 resource. The entry is looked up once, in the
 * constructor. A missing entry makes exists false and length 0, and makes read throw. child and
 * sibling build new resources on the same ZipFile from joined paths.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A file inside a mod's zip file (ZipSource): read from the archive's entry of that path.
 */
public final class ZipEntryResource extends Source2 {
    public final ZipFile zipFile;
    public final ZipEntry entry;
    public final String entryName;

    public ZipEntryResource(ZipFile zipFile, String entryName) {
        // Backslashes become '/' for both the super path and the lookup, since zip entry names use
        // '/'.
        super(entryName.replace('\\', '/'), FileType.Classpath);
        this.zipFile = zipFile;
        this.entryName = entryName.replace('\\', '/');
        this.entry = zipFile.getEntry(this.entryName);
    }

    @Override
    public InputStream read() {
        if (this.entry == null) {
            throw new GdxRuntimeException("File not found: " + this.entryName + " in " + this.zipFile.getName());
        }
        try {
            return this.zipFile.getInputStream(this.entry);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading " + this.entryName + " in " + this.zipFile.getName(), e);
        }
    }

    @Override
    public boolean exists() {
        return this.entry != null;
    }

    @Override
    public boolean isDirectory() {
        return this.entry != null && this.entry.isDirectory();
    }

    @Override
    public long length() {
        return this.entry == null ? 0 : this.entry.getSize();
    }

    @Override
    public Source2 child(String name) {
        // A trailing slash is dropped before joining: "maps/" with "a.png" gives "maps/a.png", and
        // an empty root gives just "a.png".
        return new ZipEntryResource(this.zipFile, this.entryName.isEmpty() ? name : this.entryName.replaceAll("/$", "") + "/" + name);
    }

    @Override
    public Source2 sibling(String name) {
        int slash = this.entryName.lastIndexOf('/');
        // Keeps everything up to the last slash: "maps/a.png" with "b.png" gives "maps/b.png";
        // with no slash the name stands alone.
        return new ZipEntryResource(this.zipFile, slash < 0 ? name : this.entryName.substring(0, slash + 1) + name);
    }
}

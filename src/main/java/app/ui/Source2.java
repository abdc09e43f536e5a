package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import java.io.File;
import java.io.FilenameFilter;

/**
 * A file handle whose relatives (parent, child, sibling, listing) are file handles of the same
 * kind, so the loaders can walk from one file to the next without casts.
 */
public class Source2 extends RomSource {

    public Source2() {
    }

    public Source2(String path, FileType type) {
        super(path, type);
    }

    public Source2(File file, FileType type) {
        super(file.getPath(), type);
    }

    /**
     * TextureLoader7's names: files() is the folder its textures are resolved in (this one),
     * resolve(name) the file of that name in it, and prepare() makes sure the file is there before
     * it is loaded. The code doesn't give them.
     */
    public Source2 files() {
        return this;
    }

    public Source2 resolve(String name) {
        return child(name);
    }

    public Source2 prepare() {
        if (!exists()) {
            throw new com.badlogic.gdx.utils.GdxRuntimeException("File not found: " + this);
        }
        return this;
    }

    @Override
    public Source2 child(String name) {
        return path().isEmpty() ? new Source2(new File(name), type) : new Source2(new File(file, name), type);
    }

    @Override
    public Source2 sibling(String name) {
        if (path().isEmpty()) {
            throw new com.badlogic.gdx.utils.GdxRuntimeException("Cannot get the sibling of the root.");
        }
        return new Source2(new File(file.getParentFile(), name), type);
    }

    @Override
    public Source2 parent() {
        File parent = file.getParentFile();
        if (parent == null) {
            parent = type == FileType.Absolute ? new File("/") : new File("");
        }
        return new Source2(parent, type);
    }

    @Override
    public Source2[] list() {
        return of(super.list());
    }

    @Override
    public Source2[] list(String suffix) {
        return of(super.list(suffix));
    }

    @Override
    public Source2[] list(FilenameFilter filter) {
        return of(super.list(filter));
    }

    static Source2[] of(FileHandle[] handles) {
        Source2[] result = new Source2[handles.length];
        for (int i = 0; i < handles.length; i++) {
            FileHandle handle = handles[i];
            result[i] = handle instanceof Source2 ? (Source2)handle : new Source2(handle.path(), handle.type());
        }
        return result;
    }
}

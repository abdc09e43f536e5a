package app.ui;

import com.badlogic.gdx.Files.FileType;

/**
 * Resolves a resource name to an internal file (PrefixedResolver extends it to put a prefix in front).
 * The code doesn't give the class: the plainest resolver, like Source2's internal files.
 */
public class ResourceResolver implements LoaderConfig {
    @Override
    public Source2 resolve(String name) {
        return new Source2(name, FileType.Internal);
    }
}

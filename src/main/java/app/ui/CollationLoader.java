/*
 * Loads a resource bundle under the coll data path for the given LocaleHolder, seeding a
 * ValueHolder with the default locale, and wraps the loaded tree in a CollationTable.
 */
package app.ui;

import java.util.logging.Logger;

public final class CollationLoader extends ResourceBundleBase {
    public CollationLoader() {
        super("com/ibm/icu/impl/data/icudata/coll");
    }

    @Override
    public final Object createValue(LocaleHolder path, int locale) {
        Logger logger = Registry3.logger;
        ValueHolder holder = new ValueHolder(LocaleHolder.DEFAULT);
        StateCopyHolder tree = ResourceBundles2.loadBundle(path, holder);
        LocaleHolder name = (LocaleHolder) holder.value;
        return new CollationTable(tree);
    }
}

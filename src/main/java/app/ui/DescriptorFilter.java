package app.ui;

/** Which bag entries an item menu offers (ItemMenus: equippable, sellable, usable, owned). */
@FunctionalInterface
public interface DescriptorFilter {
    boolean test(Descriptor2 slot);
}

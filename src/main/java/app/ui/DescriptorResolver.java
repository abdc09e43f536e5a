package app.ui;

/** What an item menu does with the entry picked in it; null when its back entry is picked. */
@FunctionalInterface
public interface DescriptorResolver {
    void resolve(Object entry);
}

package app.ui;

/** What a Provider3 builds from a Source2; nothing in the code implements Provider3 or reads a member of it. The code doesn't give this type. */
public interface ResourceHandle {
}

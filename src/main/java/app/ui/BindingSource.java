package app.ui;

/** The source that an OwnerBinding ties to its actor; nothing in the code reads it. The code doesn't give this type. */
public interface BindingSource {
}

/*
 * Has only a toString that prints a ProjectClassMember-style string in which name, type,
 * propertyType and defaultValue all read null.
 */
package app.ui;

/**
 * A simple model class for ProjectClass members
 */
public final class ProjectMemberPrinter {
    @Override
    public final String toString() {
        return "ProjectClassMember{" +
                "name='" + (String) null + '\'' +
                ", type='" + (String) null + '\'' +
                ", propertyType='" + (String) null + '\'' +
                ", defaultValue=" + (Object) null +
                '}';
    }
}

package app.ui;

/**
 * Stand-in: the number skeleton reader that ProfileLoader's settings come from isn't in the program
 * (see HostRegistry); the empty skeleton gives the default settings and any other one is refused.
 */
public final class UnitLookup {
    private UnitLookup() {
    }

    public static UnitOption lookup(String skeleton) {
        if (!skeleton.isEmpty()) {
            throw new SkeletonSyntaxException("skeletons are not read", skeleton);
        }
        return new UnitOption();
    }
}

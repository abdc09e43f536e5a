package app.ui;

public abstract class Pipeline2 {
    /**
     * Runs chain1 then chain2, builds the result, then mirrors it and builds again.
     */
    public static Chain combine(Chain chain1, Chain chain2) {
        return chain1.then(chain2).build().mirror().build();
    }
}

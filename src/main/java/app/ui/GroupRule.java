package app.ui;

/**
 * The integer width a Result shows its quantity with: start is the least number of integer digits and
 * offset the most, -1 for no limit (ChildTask reads them so). The code doesn't give the class: plainest
 * form from that reader.
 */
public final class GroupRule {
    public final int start;
    public final int offset;

    public GroupRule(int start, int offset) {
        this.start = start;
        this.offset = offset;
    }
}

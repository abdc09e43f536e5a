package app.ui;

// claimed by data
/**
 * Node type 0 of SchemaReader.readPlanNode: a text id (the priority) with its arguments, shown
 * through MessageFormatter.format(getPriority(), getSubItems()).
 */
public final class PlanGroup extends AbstractEntityDef {
    public final int priority;
    public final RewardDescriptor[] subItems;

    public PlanGroup(int priority, RewardDescriptor... subItems) {
        this.priority = priority;
        this.subItems = subItems;
    }

    @Override
    public final byte getTypeCode() {
        return 0;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final RewardDescriptor[] getSubItems() {
        return this.subItems;
    }
}

/*
 * Holds the number of a capture group and hands the following item to the Widget4 base.
 */
package app.ui;

//捕获组匹配器
public final class CaptureGroupMatcher extends Widget4
{
    // 捕获组的编号
    public final int groupIndex;

    public CaptureGroupMatcher(int groupIndex, ItemParent next)
    {
        super(next);
        this.groupIndex = groupIndex;
    }
}

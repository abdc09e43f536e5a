/*
 * Sequence matcher that runs its children in order against a shared TextWindow and CopyableState.
 * Children are added with add or addChild while the node is unsealed; execute, canStart and reset
 * assert it is sealed, and treat a null child list as no match. In execute, a FlexibleMatcher
 * child that consumes input is retried at the same index, and any other child that consumes input
 * moves on to the next. A non-flexible child that consumes nothing rolls back both the window
 * start and the state and ends the run with its own result.
 */
package app.ui;

import java.util.ArrayList;

public abstract class CompositeNode implements CurrencyMatcher
{
    public ArrayList<CurrencyMatcher> children;
    public boolean sealed;
    
    public CompositeNode() {
        this.children = null;
        this.sealed = false;
    }
    
    /** CompiledPattern's name for addChild. */
    public final void add(final CurrencyMatcher parseTree) {
        addChild(parseTree);
    }

    public final void addChild(final CurrencyMatcher parseTree) {
        assert !this.sealed;
        if (this.children == null) {
            this.children = new ArrayList<CurrencyMatcher>();
        }
        this.children.add(parseTree);
    }
    
    @Override
    public final boolean execute(final TextWindow textWindow, final CopyableState escapeTable) {
        assert this.sealed;
        if (this.children == null) {
            return false;
        }
        // Snapshot of the caller's state, so that a child that fails to consume can be undone.
        final CopyableState localEscapeTable = new CopyableState();
        localEscapeTable.copyFrom(escapeTable);
        final int textWindowStartPosition = textWindow.start;
        boolean matchResult = true;
        int childIndex = 0;
        while (childIndex < this.children.size()) {
            final CurrencyMatcher child = this.children.get(childIndex);
            final int preStartPosition = textWindow.start;
            final boolean childResult;
            // When the window is exhausted (start equals end), the child is not called and counts
            // as success.
            if (textWindow.end - preStartPosition != 0) {
                childResult = child.execute(textWindow, escapeTable);
            } else {
                childResult = true;
            }
            final boolean moved = textWindow.start != preStartPosition;
            final boolean grouped = child instanceof FlexibleMatcher;
            // A group child that consumed input is tried again at the same index.
            if (!moved || !grouped) {
                if (moved) {
                    final int nextChildIndex = childIndex + 1;
                    final int resumePosition;
                    // If another child follows, the window start jumps to escapeTable.count when
                    // that lies past where this child began; e.g. the child started at 3, the
                    // window is now at 5 and count is 7, so the start becomes 7.
                    if (nextChildIndex < this.children.size()
                            && textWindow.start != (resumePosition = escapeTable.count)
                            && resumePosition > preStartPosition) {
                        textWindow.setStart(resumePosition);
                    }
                    childIndex = nextChildIndex;
                }
                else {
                    if (!grouped) {
                        // Nothing consumed: roll back and report this child's result.
                        textWindow.setStart(textWindowStartPosition);
                        escapeTable.copyFrom(localEscapeTable);
                        return childResult;
                    }
                    // A group child that consumed nothing is skipped without ending the run.
                    childIndex++;
                }
            }
            // When the loop ends, the node reports the result of the last child it ran.
            matchResult = childResult;
        }
        return matchResult;
    }
    
    @Override
    public final boolean canUse(final TextWindow textWindow) {
        return canStart(textWindow);
    }

    @Override
    public final boolean canApplyTo(final TextWindow textWindow, final CopyableState state) {
        return execute(textWindow, state);
    }

    @Override
    public final void onSelected(final CopyableState state) {
        reset(state);
    }

    @Override
    public final boolean canStart(final TextWindow textWindow) {
        assert this.sealed;
        if (this.children == null) {
            return false;
        }
        // Only the first child decides whether the sequence can start, and it must not be a group
        // matcher.
        assert !(this.children.get(0) instanceof FlexibleMatcher);
        return this.children.get(0).canStart(textWindow);
    }
    
    @Override
    public final void reset(final CopyableState escapeTable) {
        assert this.sealed;
        if (this.children == null) {
            return;
        }
        for (int i = 0; i < this.children.size(); ++i) {
            this.children.get(i).reset(escapeTable);
        }
    }
}

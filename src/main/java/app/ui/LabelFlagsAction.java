/*
 * Reads a player key and three flag bytes, then applies them to the matching player. It refreshes
 * the display name, stores the flags on the entity, and prefixes the name with one tag per set
 * flag, in a fixed order.
 */
package app.ui;

public final class LabelFlagsAction extends BaseRecord
{
    public CacheKey2 labelKey;
    public boolean sectionMark;
    public boolean gmMode;
    public boolean hideName;
    
    public LabelFlagsAction() {
        this.labelKey = CacheKey2.ZERO;
    }
    
    @Override
    public final void read() {
        this.labelKey = this.readObjectId();
        // Only a byte equal to 1 counts as true; any other value is false.
        boolean sectionMark = this.reader.get() == 1;
        boolean gmMode = this.reader.get() == 1;
        boolean hideName = this.reader.get() == 1;
        this.sectionMark = sectionMark;
        this.gmMode = gmMode;
        this.hideName = hideName;
    }
    
    @Override
    public final void apply() {
        final EntityManager2 entityManager;
        // Nothing is applied when there is no entity manager or no matching player.
        if ((entityManager = this.getAttachment().entityManager) == null) {
            return;
        }
        final Entity player;
        if ((player = entityManager.findPlayer(this.labelKey)) == null) {
            return;
        }
        boolean sectionMark = this.sectionMark;
        boolean gmMode = this.gmMode;
        boolean hideName = this.hideName;
        player.updateDisplayName();
        player.hiddenA = sectionMark;
        // hiddenB receives hideName and hiddenC receives gmMode, not the reverse.
        player.hiddenB = hideName;
        player.hiddenC = gmMode;
        final StringBuilder sb = new StringBuilder();
        if (sectionMark) {
            sb.append("{\u00a7}");
        }
        if (gmMode) {
            sb.append("{GMMODE}");
        }
        if (hideName) {
            sb.append("{HIDE}");
        }
        // E.g. sectionMark and hideName set gives "{§}{HIDE} name"; with no flags set the name
        // becomes " name", with a leading space.
        sb.append(" ").append(player.displayName);
        player.displayName = sb.toString();
    }
}

package app.ui;

/**
 * The avatar-part preview base under the names PreviewWidget3 reads it by: the code doesn't give
 * it apart from AvatarCustomizePanel, whose constructor (slot, row) and widgets it is. Each name
 * holds the same widget as the panel's own field (mapped by the layout order PreviewWidget and
 * Session3 give the panel's widgets); root is the layout PreviewWidget3 builds itself.
 */
public abstract class BaseWidget extends AvatarCustomizePanel {

    public ActionButton root;
    public final AvatarRenderer2 avatars;
    public final ActionButton battleCommand;
    public final TextLabel counter;
    public final Checkbox overrideNotice;
    public final Button deviceWatcher;
    public final TextLabel titleLabel;
    public final ComboBox2 descriptionLabel;
    public final ComboBox2 detailLabel;
    public final Button confirmEvent;
    public final Button itemSlot;

    public BaseWidget(EquipSlot slot, short row) {
        super(slot, row);
        this.avatars = this.previewRenderer;
        this.battleCommand = this.colorDialog;
        this.counter = this.visibilityToggle;
        this.overrideNotice = this.flipToggleSwitch;
        this.deviceWatcher = this.animateButton;
        this.titleLabel = this.colorLabel;
        this.descriptionLabel = this.colorList;
        this.detailLabel = this.modeList;
        this.confirmEvent = this.hairButton;
        this.itemSlot = this.hatButton;
    }

    /** Takes the widgets out of the panel. */
    public void clear() {
        removeAllChildren();
    }

    /** Puts the panel at that alignment, moved down by dy. */
    public final void align(Align align, int dy) {
        anchorTo(align, dy);
    }
}

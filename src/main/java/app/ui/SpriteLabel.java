/*
 * Button that draws an avatar sprite with its label through an AvatarRenderer2 built from one of
 * three sources: an Entity, a SourceHolder or a SlotState. spriteIndex moves the border's top
 * inset down by 20 per index and shifts the render offset. drawSprite skips rendering when none of
 * the three sources is set. Otherwise it wraps the render between the profile cache's begin and
 * end calls.
 */
package app.ui;

public class SpriteLabel extends Button {
    public final int spriteIndex;
    public SourceHolder imageSource;
    public final AvatarRenderer2 labelRenderer;
    public Entity font;
    public SlotState slotState;

    public SpriteLabel(String cell, int index, Entity entity) {
        super(cell);
        this.setStyleName("spritelabel");
        // A null entity makes font a new world entity, so this constructor never leaves all three
        // sources null.
        if (entity == null) {
            this.font = GameGlobals.gameWorld.createEntity();
        } else {
            this.font = entity;
        }
        // The renderer gets the argument as passed, so with a null entity it gets null while font
        // holds the new entity.
        this.labelRenderer = new AvatarRenderer2(this, entity);
        this.labelRenderer.setSpriteIndex(index);
        this.spriteIndex = index;
    }

    public SpriteLabel(String text, int index, SourceHolder source) {
        super(text);
        this.setStyleName("spritelabel");
        this.imageSource = source;
        this.labelRenderer = new AvatarRenderer2(this, source);
        this.labelRenderer.setSpriteIndex(index);
        this.spriteIndex = index;
    }

    public SpriteLabel(String text, int index, SlotState state) {
        super(text);
        this.setStyleName("spritelabel");
        this.slotState = state;
        this.labelRenderer = new AvatarRenderer2(this, state);
        this.labelRenderer.setSpriteIndex(index);
        this.spriteIndex = index;
    }

    @Override
    public final void applyBorder(UpdateHook styleHelper) {
        Spacing insets = styleHelper.lookup("border", false, Spacing.class, null);
        if (insets == null) {
            return;
        }
        // E.g. index 2 and a top inset of 4 give a top of 44; without a "border" style, the insets
        // stay unchanged.
        this.applyInsets(insets.left, this.spriteIndex * 20 + insets.top, insets.right, insets.bottom);
    }

    @Override
    public final void layoutChildren() {
        // Each axis is resolved from the inner size, the hint and the max, then the layout is
        // invalidated.
        this.setSize(this.resolveSize(this.innerWidth(), this.widthHint(), this.maxWidth), this.resolveSize(this.innerHeight(), this.heightHint(), this.maxHeight));
        this.invalidate();
    }

    @Override
    public final void drawSprite(Event event) {
        if (this.font == null && this.slotState == null && this.imageSource == null) {
            return;
        }
        AvatarRenderCache renderCache = GameGlobals.profile.renderCache;
        Batch batch = renderCache.batch;
        // Begin and end must pair on the same event around the render.
        renderCache.beginEntityRender(event);
        // Offsets shift up-left as the index grows: index 1 draws at (-12, -12) and index 3 at
        // (-44, -32).
        this.labelRenderer.render(batch, (this.spriteIndex - 1) * -16 - 12, (this.spriteIndex - 1) * -10 - 12);
        renderCache.endEntityRender(event);
    }
}

/*
 * Shows a hall-of-fame entry as a widget that fills its parent. Each bind rebuilds the stage table
 * for one card and slides it in from the left while it fades in. The detail text is set later
 * through the platform's runLater and wrapped to a third of the parent's width. render draws the
 * table and, when hallRenderer is set, an avatar centred over it. Closing, releasing and detaching
 * all remove the widget from its parent, so a parent must exist for these calls and for layout
 * while fillParent is true.
 */
package app.ui;

import aurelienribon.tweenengine.equations.Quad;

public final class HallOfFameScreen2 extends Widget3 {
    public final TableView stage;
    public final TableView backStage;
    /** HallOfFameScreen's names: the party panel (stage, shown from the start) and the trainer panel (backStage, added in its last phase). */
    public final TableView partyPanel, trainerPanel;
    /** The trainer HallOfFameScreen shows; nothing in the code reads it back. */
    public CacheKey2 trainerId;
    /**
     * When non-null, render draws this avatar each frame; rowIndex is the pose row passed to
     * drawPose.
     */
    public AvatarRenderer2 hallRenderer;
    public byte rowIndex;

    /**
     * Only stage becomes a child here; backStage is created but not attached by this constructor.
     */
    public HallOfFameScreen2() {
        setId("hall-of-fame");
        this.stage = new TableView();
        this.backStage = new TableView();
        addChild(this.stage);
        setFillParent(true);
        this.partyPanel = this.stage;
        this.trainerPanel = this.backStage;
    }

    /** Set by setFillParent: the screen takes its parent's size when it lays out. */
    public boolean fillParent;

    public final void setFillParent(boolean fill) {
        this.fillParent = fill;
    }

    @Override
    public void layout() {
        // Sizing happens before super.layout, so the children lay out against the parent's current
        // size.
        if (this.fillParent) {
            setSize(this.parent.getWidth(), this.parent.getHeight());
        }
        super.layout();
    }

    /** Leaves the parent (close). */
    public final void detach() {
        this.parent.removeChild(this);
    }

    /** HallOfFameScreen's names: init sizes the screen, bind shows a party slot, release closes it. */
    public final void init() {
        updateLayout();
    }

    public final void bind(EffectList effects, Card slot) {
        buildEntryView(effects, slot);
    }

    /**
     * release, close and detach all lead to parent.removeChild.
     */
    public final void release() {
        close();
    }

    public final void buildEntryView(EffectList effects, Card t) {
        // Clearing first keeps a repeated bind from stacking the rows of earlier cards.
        this.stage.root.clear();
        LayoutRoot root = this.stage.root;

        Badge list = new Badge(64, 64, 0);
        // getPlayability indexes Assets' icons array, so the icon is set only for a known owner
        // and an index of 0 or more; otherwise the 64x64 badge stays empty.
        if (!t.owner.isUnknown() && t.getPlayability() >= 0) {
            LayoutCache layoutCache = list.layout;
            TextureRegion[] textureRegions = new TextureRegion[1];
            textureRegions[0] = Assets.getInstance().icons[t.getPlayability()];
            layoutCache.setRegions(textureRegions);
            list.layout.scale = 4.0f;
        }

        this.stage.fitWidth = true;
        this.stage.fitHeight = true;

        root.defaults.reset();
        root.alignTop();

        root.pad(15.0f);

        // The name row spans both columns with 32 of top padding; the description and badge then
        // share the next row.
        Cell4 con1 = root.addLabel(t.getDisplayName());
        con1.colspan = 2;
        con1.padTop = new Insets(32.0f);

        con1.table.endRow();

        root.addLabel(t.getDescription()).table.addWidget(list).table.endRow();

        StringBuilder append = TextAppender2.appendInt(59, new StringBuilder(), " ");
        // An unknown owner has no level to show
        String level;
        if (t.owner.isUnknown()) {
            level = "???";
        } else {
            level = Byte.toString(t.owner.formNumber);
        }
        root.addLabel(append.append(level).toString()).table.endRow();

        // The owner row spans two columns and has 25 of bottom padding before the detail label.
        Cell4 cell4 = root.addLabel(TextAppender2.appendInt(1807, new StringBuilder(), " ").append(t.owner.getName()).toString());
        cell4.padBottom = new Insets(25.0f);
        cell4.colspan = 2;
        cell4.table.endRow();

        // The details string is computed now, but the label gets its text on a later runLater
        // pass, once setLabelText can read the parent's width.
        String b = Icons.formatDetails(t, false);
        TextLabel label = new TextLabel(null, 0);
        Cell4 labelCell = root.addWidget(label);
        labelCell.padBottom = new Insets(25.0f);
        labelCell.colspan = 2;

        ServiceRegistry.platformInfo.runLater(() -> setLabelText(label, b));
        // pack runs before positioning, so stage.width is the packed width and x = -width puts the
        // table just past the left edge.
        this.stage.pack();

        // Start off-screen to the left, then slide in while fading from transparent
        Widget3 stage = this.stage;
        stage.setPosition(-stage.width, 0);
        this.stage.fader = new ColorTween(new FrameTimer(this.stage), Color3.TRANSPARENT);
        Chain chain = Chain.create();
        // Tween type 3 moves the stage to (0, 0) over 1.0 with Quad in-out easing, driven by the
        // caller's effects list. The colour fade to white takes 1200.
        Action3 action = Action3.to(this.stage, 3, 1.0f).target(0.0f, 0.0f);
        action.easing = Quad.INOUT;
        chain.addTween(action).start(effects);
        this.stage.fader.fadeTo(Color3.WHITE, 1200);
    }

    @Override
    public final void close() {
        detach();
    }

    @Override
    public final void render(Event event) {
        // The table is drawn first, so the avatar appears on top of it.
        super.render(event);
        if (this.hallRenderer != null) {
            AvatarRenderCache cache = GameGlobals.profile.avatarCache;
            Batch batch = cache.batch;
            cache.beginEntityRender(event);
            // Smaller avatar on touch devices, centred on screen
            int i;
            if (GameGlobals.isTouchOrMobile()) {
                i = 4;
            } else {
                i = 6;
            }
            // The avatar is i*80 square: 480 at scale 6, 320 at scale 4 on touch. On a 1280x720
            // screen at scale 6 it is drawn at (640-240, 360-240) = (400, 120); integer division
            // truncates odd sizes.
            this.hallRenderer.drawPose(batch, this.rowIndex, (width / 2) - ((i * 80) / 2), (height / 2) - ((i * 80) / 2));
            this.hallRenderer.setScale(i);
            cache.endEntityRender(event);
        }
    }

    /**
     * The cast assumes the parent is a Widget3; a 900-wide parent gives a 300-wide wrap, with both
     * boolean options off.
     */
    public final void setLabelText(TextLabel label, String text) {
        label.setText2(TextFormatter.wrap(TextBuffers.obtain(),
                text,
                label.peer,
                ((Widget3) parent).width / 3,
                false,
                false));
    }
}

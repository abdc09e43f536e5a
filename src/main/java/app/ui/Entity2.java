package app.ui;

import java.util.Comparator;

/**
 * Base for on-map units; the low bits of flags drive visibility, locking, hiding and idle checks.
 */
public abstract class Entity2
  extends PlayerRecord
{
  /**
   * Comparator that special-cases the main entity and sub-entities in either argument position.
   */
  public static final Comparator ORDER = (Comparator<Entity2>) Entity2::compareUnits;
  public final EntityData template;
  public final MoveController pathing = new MoveController(this);
  /** The same controller under TargetGroup's name. */
  public final MoveController motion = this.pathing;
  /** And under WaitDialogScreen's and SetEngineAction's. */
  public final MoveController movement = this.pathing;
  /** The team rules' name of key (ThresholdRule, BlockingRule, MinimumCountCondition, UniqueItemChecker), as Card has. */
  /** RoomView's name for pathing. */
  public final MoveController controller = this.pathing;
  public final CacheKey2 id = this.key;
  public HeldItemRenderer stateMachine = createStateMachine();
  public final EntityView view = new EntityView(this);
  public SnapshotAnimation attachment;
  /** The draw state GameClient.updateMovement invalidates (AnimState); the code doesn't give it. */
  public final AnimState animation = new AnimState();
  public boolean flagged = false;
  public byte flags;
  public Value stance = Value.ZERO;
  public final EntityStatus status = new EntityStatus();
  
  public abstract HeldItemRenderer createStateMachine();

  /** The key a nameplate tests for its layout (NameplateWidget); the code doesn't give another. */
  public CacheKey2 createMapState()
  {
    return this.key;
  }
  
  public Entity2(CacheKey2 key, EntityData data, byte flags)
  {
    super(key);
    this.template = data;
    this.flags = flags;
  }
  
  public static int compareUnits(Entity2 a, Entity2 b)
  {
    // Returns 100 whenever b alone is the main entity (-100 when a alone is), so it sorts after any other unit.
    if (b.key.equals(GameGlobals.gameWorld.player.key)) {
      return a.key.equals(GameGlobals.gameWorld.player.key) ? 0 : 100;
    }
    if (a.key.equals(GameGlobals.gameWorld.player.key)) {
      return -100;
    }
    // A sub-entity as b alone returns 99 (-99 when a alone is one), otherwise the order falls back to sortKey.
    if ((a instanceof SnapshotAnimation) != (b instanceof SnapshotAnimation)) {
      return b instanceof SnapshotAnimation ? 99 : -99;
    }
    return a.key.compareTo(b.key);
  }
  
  public final EntityData getTemplate()
  {
    return this.template;
  }
  
  public abstract byte getKind();
  
  public final short getMinRange()
  {
    return this.template.x;
  }
  
  public final short getMaxRange()
  {
    return this.template.y;
  }
  
  public float getSpeed()
  {
    return this.template.getWeight();
  }
  
  public byte getRangeBonus()
  {
    return 1;
  }
  
  public byte getRangeBonusB()
  {
    return 1;
  }
  
  public abstract short getWidth();
  
  public boolean isSelectable()
  {
    return false;
  }
  
  public boolean isFlagged()
  {
    return this.flagged;
  }
  
  public final boolean isLocked()
  {
    return (this.flags & 0x2) != 0;
  }
  
  public final MoveController getPathing()
  {
    return this.pathing;
  }

  /** WaitDialogScreen's name for getPathing (it queues the player's stop there). */
  public final MoveController getInput()
  {
    return this.pathing;
  }
  
  public HeldItemRenderer getStateMachine()
  {
    return this.stateMachine;
  }

  public final EntityView getView()
  {
    return this.view;
  }
  
  public void updateRecursive(boolean dt)
  {
    this.pathing.updateInterpolation();
    Entity2 attachment = this.attachment;
    if (attachment == null) {
      return;
    }
    attachment.updateRecursive(dt);
  }
  
  public boolean isVisible()
  {
    return (this.flags & 0x1) != 0;
  }
  
  /**
   * Despite the parameter name, true sets bit 0x1, which isVisible reads back as visible.
   */
  public void setHighlighted(boolean hidden)
  {
    if (hidden)
    {
      this.flags = ((byte)(this.flags | 0x1));
      return;
    }
    // Clears only bit 0x1 and leaves all other flag bits unchanged.
    this.flags = ((byte)(this.flags & 0xFFFFFFFE));
  }
  
  public final boolean isHidden()
  {
    return (this.flags & 0x10) != 0;
  }
  
  public void setAttachment(short offset, byte order, boolean flipped)
  {
    SnapshotAnimation attachment = this.attachment;
    if (attachment == null) {
      return;
    }
    attachment.skillId = offset;
    attachment.rank = order;
    attachment.pending = flipped;
  }
  
  public short getAttachmentOffset()
  {
    SnapshotAnimation attachment = this.attachment;
    if (attachment == null) {
      return 0;
    }
    return attachment.skillId;
  }
  
  public byte getAttachmentOrder()
  {
    SnapshotAnimation attachment = this.attachment;
    if (attachment == null) {
      return 0;
    }
    return attachment.rank;
  }
  
  /**
   * Without an attachment the entity is never idle.
   */
  /** The unit's cell column and row (TargetGroup's names). */
  public final short getX()
  {
    return this.template.x;
  }

  public final short getY()
  {
    return this.template.y;
  }

  public final boolean isIdle()
  {
    if (this.attachment == null) {
      return false;
    }
    // Any bit outside the low seven (including a negative byte) counts as idle.
    if ((this.flags & ~0x7F) != 0) {
      return true;
    }
    if (getStateMachine().shouldRenderOverlay()) {
      return false;
    }
    // Idle only when none of bits 0x01, 0x02, 0x10 or 0x20 are set.
    return (this.flags & 0x33) == 0;
  }
  
  public Entity2 getParent()
  {
    return null;
  }
  
  public boolean isDead()
  {
    return false;
  }
  
  public final boolean hasFlag(byte mask)
  {
    return (this.flags & mask) != 0;
  }
  
  public boolean isSpecial()
  {
    return this instanceof Entity;
  }
  
  public String getLabel()
  {
    return "";
  }
  
  public String getDisplayName()
  {
    return "";
  }
  
  public final void setStance(Value accent)
  {
    // The main entity may only be reset to the default stance; other entities accept any stance.
    if ((accent == Value.ZERO) || (this != GameGlobals.gameWorld.player)) {
      this.stance = accent;
    }
  }
  
  public boolean isInteractable()
  {
    return false;
  }
  
  public boolean isEnabled()
  {
    return true;
  }
  
  public Appearance getCommand()
  {
    return null;
  }
  
  /**
   * Team must match, and for the first two sequence kinds group and variant must also match.
   */
  public final boolean canEngage(byte facing, Event3 window)
  {
    if (this.template.rotation != window.getLevel()) {
      return false;
    }
    if ((SequenceKinds.isFirstTwo(this.template.type)) && ((this.template.variant != window.getMap().variant) || (this.template.subtype != window.getMap().subVariant))) {
      return false;
    }
    // Column must fall in [minRange, minRange + getRangeBonus()), so with minRange 3 and bonus 1
    // only column 3 passes.
    if (window.getX() < this.template.x) {
      return false;
    }
    if (window.getX() >= this.template.x + getRangeBonus()) {
      return false;
    }
    // Row must fall in (maxRange - getRangeBonusB(), maxRange], so with maxRange 5 and bonus 1
    // only row 5 passes.
    if (window.getY() <= this.template.y - getRangeBonusB()) {
      return false;
    }
    if (window.getY() > this.template.y) {
      return false;
    }
    if (!SequenceKinds.isFirstTwo(this.template.type)) {
      // A negative template facing also accepts a window facing of 0.
      return (window.getFacing() == this.template.facing) || ((this.template.facing < 0) && (window.getFacing() == 0));
    }
    if (facing < 0) {
      return true;
    }
    if (this.template.facing < 0) {
      return true;
    }
    // Facings match by groups of three, so 4 and 5 match but 2 and 3 do not.
    return facing / 3 == this.template.facing / 3;
  }
  
  public final void syncDisplayLayer()
  {
    byte b = this.template.variant;
  }
  
  public final void syncEnvironment()
  {
    byte v = this.template.subtype;
  }
}

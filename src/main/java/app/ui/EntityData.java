package app.ui;

/**
 * Entity key (type, variant, subtype) plus cell state; the resolved model is cached until any of
 * these change.
 */
public final class EntityData {
  public byte type;
  /** TrainerCard's name for type (the region of the map the entity stands on), kept with it. */
  public byte typeId;
  /** MoveCostRule's name for type (kind 1 costs more to step on), kept with it. */
  public byte kind;
  public byte variant;
  public byte subtype;
  public boolean special = false;
  /** Set for an object turned on its cell (ActorSpriteRenderer corrects its billboard by the cell's rotation); the code doesn't give what sets it. */
  public boolean rotated;
  public short x;
  public short y;
  public byte rotation;
  public byte facing;
  public byte initialTint;
  // Purely functional
  public Event3 cachedModel = null;
  /** A step that arrives by warp, and the warp's id (MoveAction looks the cell up by it); nothing in the code sets them. */
  public boolean warp;
  public byte warpId;
	
  public EntityData(byte type, byte variant, byte subtype, boolean special, short st, short ct, byte dir, byte facing) {
	this.type = type;
	this.typeId = type;
	this.kind = type;
	this.variant = variant;
	this.subtype = subtype;
	this.special = special;
	this.x = st;
	this.y = ct;
	this.rotation = dir;
	this.facing = facing;
	// Remember the initial facing
	this.initialTint = facing;
  }

  /**
   * copyFrom leaves initialTint at its default 0 here, unlike the other constructor.
   */
  public EntityData(EntityData data) {
	this.copyFrom(data);
  }
	
  public final byte getType() {
	return this.type;
  }

  public final float getWeight() {
	Event3 model = this.resolveModel();
		
	if(model == null) {
	  // Entities without a resolvable definition weigh nothing.
	  return 0.0f;
	}
		
	return model.getTime();
  }

  /** ParticleEffectData's name for copyFrom (a running effect takes the new settings). */
  public final void update(EntityData data) {
    copyFrom(data);
  }

  // Allows to change from one EntityData to another
  public final void copyFrom(EntityData data) {
	this.type = data.type;
	this.typeId = data.type;
	this.kind = data.type;
	this.variant = data.variant;
	this.subtype = data.subtype;
	this.x = data.x;
	this.y = data.y;
	this.rotation = data.rotation;
	this.special = data.special;
	this.facing = data.facing;
	// Clearing the cache forces the model to be looked up again for the new data.
	this.cachedModel = null;
  }
	
  /** WorldMap's form of setState: x and y first (it passes a cell's x, y, special flag and kind). */
  public final void setPose(short x, short y, boolean special, byte rotation, byte facing) {
	setState(special, x, y, rotation, facing);
  }

  public final void setState(boolean special, short x, short y, byte rotation, byte facing) {
    this.special = special;
	this.x = x;
	this.y = y;
	this.rotation = rotation;
	this.facing = facing;
	this.cachedModel = null;
  }

  /**
   * cachedModel and initialTint are not compared; hashCode is not overridden to match.
   */
  @Override
  public final boolean equals(Object obj) {
	if(!(obj instanceof EntityData)) {
	  return false;
	}
		
	EntityData data = (EntityData)obj;
		
	return this.type == data.type && this.variant == data.variant && this.subtype == data.subtype && this.x == data.x && this.y == data.y && this.rotation == data.rotation && this.special == data.special && this.facing == data.facing;
  }
	
  @Override
  public final EntityData clone() {
	return new EntityData(this.type, this.variant, this.subtype, this.special, this.x, this.y, this.rotation, this.facing);
  }
	
  public final TileLayer3 findDefinition() {
	// The three bytes are packed into one 24-bit key for the definition lookup.
	return (TileLayer3) GameGlobals.gameWorld.disposables.get(ByteUtils.toInt24(this.type, this.variant, this.subtype));
  }
	
  public final Event3 resolveModel() {
	if(this.cachedModel != null) {
	  return this.cachedModel;
	}
		
	TileLayer3 def = this.findDefinition();
		
	if(def == null) {
	  // A missing definition is not cached, so each call looks it up again.
	  return null;
	}
		
	// Special cells take rotation first; ordinary cells take it last.
	if(this.special) {
	  this.cachedModel = def.getNode(this.rotation, this.x, this.y);
	} else {
	  this.cachedModel = def.getCell(this.x, this.y, this.rotation);
	}		
		
	return this.cachedModel;
  }	

  /**
   * Copies the resolved model's normalised values back into this entity, then drops the cache
   * because the key may have changed.
   */
  public final void refresh() {
	Event3 model = this.resolveModel();
		
	if(model == null) {
	  return;
	}
		
	this.variant = model.getMap().variant;
	this.subtype = model.getMap().subVariant;
	this.special = model.isSpecial();
	this.x = model.getX();
	this.y = model.getY();
	TileLayer3 layer = model.getMap();
			
	// Rotation is not taken over from tile maps
	if(!(layer instanceof TileMap)) {
	  this.rotation = model.getLevel();
	}
		
	this.cachedModel = null;
  }
	
  public final String describe() {
    // For the first two sequence kinds variant and subtype print as "v.s", otherwise as one
    // combined short.
    return this.type + " " + (SequenceKinds.isFirstTwo(this.type) ? this.variant + "." + this.subtype : ByteUtils.toShort(this.variant, this.subtype)) + " " + this.x + " " + this.y + " " + this.rotation + (this.special ? " NG" : "");	
  }
}

/*
 * Represents a field object as a BaseActor. Its kind, subKind, index and label are fixed at
 * construction, either from a registry entry found by kind and formId or from raw values.
 * buildActors makes one drawable for the field: an animated ParticleRenderer model read from
 * archive entries, or a cached ImageBank texture. loadTextures builds the Theme frames and the
 * Palette sprite that draw uses, and setActive replaces that static sprite with an ActorEffect
 * over the same frames. The text methods build names and details from string tables, and dispose
 * releases the textures, the model and the tag on the shared profile texture.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Identity fields are final after construction. Rendering state is filled in later: actorList and
 * model or profile by buildActors, frames, sprite and texture or textureList by loadTextures, and
 * effect by setActive.
 */
public final class FieldActor extends BaseActor {

  /**
   * Category code that selects the asset branch in buildActors and loadTextures and the table in
   * getSpriteIndex and getAltIndex; it also offsets the string id in getNameKey.
   */
  public final byte kind;
  /**
   * Set to -1 by the raw constructor; otherwise it is the id passed to the registry lookup.
   */
  public final short formId;
  public final byte subKind;
  /**
   * Unsigned value in 0..255 from ImageBank.unsignedByte; it selects archive entries and ImageBank
   * cache slots.
   */
  public final int index;
  public final String label;

  /**
   * Filled by loadTextures; draw reads frames[0] and setActive passes the whole array, so
   * loadTextures must run before either.
   */
  public Theme[] frames = null;
  /**
   * Renderer built by the kind 2, subKind 37 path of loadTextures; dispose disposes it and clears
   * the field.
   */
  public ParticleRenderer texture = null;
  /**
   * Textures created from decoded cells in the kind 3 path of loadTextures; dispose disposes them
   * one by one.
   */
  public ArrayList textureList = null;
  /**
   * Created by setActive with active true; while it is non-null, draw also draws its layers.
   */
  public ActorEffect effect;
  /**
   * Static palette over frames[0]; setActive clears it, which stops draw from drawing frames[0].
   */
  public Palette sprite;

  /**
   * Rebuilt on every buildActors call and then holds exactly one drawable.
   */
  public ArrayList actorList;
  /**
   * Shared cached texture that carries this actor as a tag; dispose removes the tag.
   */
  public CachedTexture profile = null;
  /**
   * Animated model from buildActors, or null when the kind has no animated path or group 1 of its
   * animation has no frames.
   */
  public ParticleRenderer model = null;

  /**
   * Set by markReady; until then getDrawables hides the drawable of kind 3 index 65.
   */
  public boolean ready = false;

  // --- Constructors ---

  public FieldActor(byte owner, byte kind, short formId, byte slot, byte side) {
    super(owner, slot);
    this.kind = kind;
    this.formId = formId;

    // Registry lookup logic
    TypedEntry entry = Registry2.getInstance().getEntry(kind, formId);
    // An unknown kind and formId pair falls back to the registry default, so the fields below are
    // always filled from some entry.
    if (entry == null) {
      entry = Registry2.getInstance().getDefault();
    }

    // subKind comes from the entry's getKind and index from its getSubKind, crossed relative to
    // the getter names.
    this.subKind = entry.getKind();

    // unsignedByte keeps values 128..255 positive, e.g. a stored byte -1 gives index 255.
    int unsigned = ImageBank.unsignedByte(entry.getSubKind());
    this.index = unsigned;

    this.label = entry.getLabel();

    // setState runs last, after kind, subKind, index and label are assigned.
    this.setState(side);
  }

  /**
   * Raw constructor: skips the registry and takes subKind, index and a string-table label id
   * directly.
   */
  public FieldActor(byte owner, byte kind, byte subKind, byte rawIndex, int labelId, byte slot, byte side) {
    super(owner, slot);
    this.kind = kind;
    this.formId = -1;
    this.subKind = subKind;

    this.index = ImageBank.unsignedByte(rawIndex);
    this.label = Text.getString(labelId);

    this.setState(side);
  }

  // --- BaseActor implementation methods ---

  @Override
  public final void buildActors(float start, float offset) {
    // A fresh list on each call drops any drawable from an earlier call.
    this.actorList = new ArrayList();
    Actor drawable = null;
    ImageBank bank = ImageBank.INSTANCE;
    byte actorKind = this.kind;
    int idx = this.index;
    // The cache entry for this kind decides whether an override image exists for this index.
    CacheEntry entry = (CacheEntry) bank.cache.get(actorKind);

    // An animated model is tried only when no override is set for this index; an override sends
    // control straight to the static texture path below.
    if (entry == null || !entry.overrides.isSet(idx)) {
        // Only kind 2 with index 37, 38 or 40 gets an animated model here; other kind 2 indices
        // leave model unchanged.
        if (this.kind == 2 && (this.index == 37 || this.index == 38 || this.index == 40)) {
            RomCartridge archive = GameGlobals.currentLevel.primaryArchive;
            String path = "/a/0/7/2";
            Loader narc = new Loader((ByteSource2) archive.memoryBus.filesByPath.get(path));
            // Each index owns 8 consecutive entries here, e.g. index 38 gives base 304 and reads
            // entries 305, 306, 307, 308, 309 and 311.
            int base = this.index * 8;
            SpriteRenderer frames = new SpriteRenderer(narc.readEntry(base + 2), false);
            ColorTableReader assets = new ColorTableReader(narc.readEntry(base + 7));
            BitmapDecoder resources = new BitmapDecoder(narc.readEntry(base + 1), true);
            SpriteAtlasLoader stage = new SpriteAtlasLoader(narc.readEntry(base + 3), true);
            Bank bank2 = new Bank(narc.readEntry(base + 4));
            SpriteAtlasLoader altStage = new SpriteAtlasLoader(narc.readEntry(base + 5), false);
            this.model = new ParticleRenderer(assets, resources, frames, stage, bank2, altStage, null);
        } else if (this.kind == 3) {
            // Kind 3 uses 5 entries per index; the entry at base+3 is read first so an empty
            // animation skips the other reads.
            RomCartridge archive = GameGlobals.currentLevel.secondaryArchive;
            int idxInner = this.index;
            Loader narc = new Loader((ByteSource2) archive.memoryBus.filesByPath.get("/poketool/trgra/trfgra.narc"));
            SpriteAtlasLoader animation = new SpriteAtlasLoader(narc.readEntry(idxInner * 5 + 3), false);

            // When group 1 has no frames the model is cleared and the static texture path below is
            // used instead.
            if (animation.getTotalFrames(1) < 1) {
                this.model = null;
            } else {
                // E.g. index 4 gives base 20: palette at 21, bitmap at 20, cells at 22 and
                // animation at 23.
                int base = idxInner * 5;
                ColorTableReader assets = new ColorTableReader(narc.readEntry(base + 1));
                BitmapDecoder resources = new BitmapDecoder(narc.readEntry(base), true);
                SpriteRenderer frames = new SpriteRenderer(narc.readEntry(base + 2), false);
                this.model = new ParticleRenderer(assets, resources, frames, null, null, animation, null);
                // These models get a fixed 80 by 80 base size; the kind 2 path sets no base size
                // here.
                this.model.baseWidth = 80;
                this.model.baseHeight = 80;
            }
        } else if (this.kind == 4) {
            // Same 5-entry layout as kind 3, read from the level's cartridge archive under another
            // path.
            RomCartridge archive = GameGlobals.currentLevel.cartridge;
            int idxInner = this.index;
            Loader narc = new Loader((ByteSource2) archive.memoryBus.filesByPath.get("/a/0/5/8"));
            SpriteAtlasLoader animation = new SpriteAtlasLoader(narc.readEntry(idxInner * 5 + 3), false);

            if (animation.getTotalFrames(1) < 1) {
                this.model = null;
            } else {
                int base = idxInner * 5;
                ColorTableReader assets = new ColorTableReader(narc.readEntry(base + 1));
                BitmapDecoder resources = new BitmapDecoder(narc.readEntry(base), true);
                SpriteRenderer frames = new SpriteRenderer(narc.readEntry(base + 2), false);
                this.model = new ParticleRenderer(assets, resources, frames, null, null, animation, null);
                this.model.baseWidth = 80;
                this.model.baseHeight = 80;
            }
        }

        // Animation state init
        if (this.model != null) {
            // Starts at frame 1 with wrapping, timing and stepping off; advancing ends false, so
            // the model holds its first frame until markReady sets advancing true.
            this.model.frameIndex = 1;
            this.model.wrapFrames = false;
            this.model.timed = false;
            this.model.stepped = false;
            this.model.advancing = true;
            this.model.advancing = false;

            // The drawable is sized from the model's current sprite region.
            TextureRegion region = this.model.getSprite();
            Actor actor = new Actor(region.regionWidth, region.regionHeight, region, true);
            drawable = actor;
            actor.setLayer(GameScreen.DEFAULT_LAYER);
            // Animated drawables sit at y 0.025 and static ones at -0.025; both add 0.25 to the
            // caller's offset on x.
            drawable.transformMatrix.translate(offset + 0.25F, 0.025F, 0.0F);
        }
    }

    // Reached when no model was built: the override case, kinds other than 2, 3 and 4, and
    // animations without frames.
    if (drawable == null) {
    byte subKindVar = this.kind;
    int indexVar = this.index;
      CacheEntry cacheEntry = (CacheEntry) bank.cache.get(subKindVar);
      CachedTexture loaded;

      // Lookup order is the override for the index, then the default for the index, then
      // CachedTexture.DEFAULT, so loaded is never null.
      if (cacheEntry == null) {
        loaded = CachedTexture.DEFAULT;
      } else {
        CachedTexture entryTex = (CachedTexture) cacheEntry.overrides.get(indexVar);
        if (entryTex == null) {
          entryTex = (CachedTexture) cacheEntry.defaults.get(indexVar);
        }
        loaded = (entryTex == null) ? CachedTexture.DEFAULT : entryTex;
      }
      this.profile = loaded;

      // Tagging the shared texture with this actor pairs with removeTag in dispose.
      loaded.addTag(this);
      TextureRegion region = new TextureRegion(this.profile.getTexture());
      Actor actor = new Actor(region.regionWidth, region.regionHeight, region, true);
      drawable = actor;
      actor.setLayer(GameScreen.DEFAULT_LAYER);
      drawable.transformMatrix.translate(offset + 0.25F, -0.025F, 0.0F);
    }
    this.actorList.add(drawable);
  }

  @Override
  public final void markReady() {
    // Rewinds the model to frame 1 and turns advancing on, which buildActors left off; ready then
    // lets getDrawables show kind 3 index 65.
    if (this.model != null) {
      this.model.frameIndex = 1;
      this.model.wrapFrames = false;
      this.model.timed = false;
      this.model.stepped = false;
      this.model.advancing = true;
    }
    this.ready = true;
  }

  @Override
  public final void releaseModel() {
    // Hands the model to platformInfo.post; dispose calls model.dispose separately.
    if (this.model != null) {
        ServiceRegistry.platformInfo.post(this.model);
    }
  }

  @Override
  public final List getDrawables() {
    // Kind 3 with index 65 gets an empty list until markReady has run; every other actor gets
    // actorList, which stays null until buildActors runs.
    return (this.kind == 3 && this.index == 65 && !this.ready) ? Collections.emptyList() : this.actorList;
  }

  @Override
  public final void loadTextures(int x, int y) {
    int baseY;

    // Only kind 2 with subKind 37 builds a packed animation; this tests subKind, while buildActors
    // tests index.
    if (this.kind == 2 && this.subKind == 37) {
        RomCartridge archive = GameGlobals.currentLevel.primaryArchive;
        String path = "/a/0/6/4";
        Loader narc = new Loader((ByteSource2) archive.memoryBus.filesByPath.get(path));

        // Reads fixed entries 25 to 29 and 31, whatever the index is.
        SpriteRenderer frames = new SpriteRenderer(narc.readEntry(26), false);
        ColorTableReader assets = new ColorTableReader(narc.readEntry(31));
        BitmapDecoder resources = new BitmapDecoder(narc.readEntry(25), true);
        SpriteAtlasLoader stage = new SpriteAtlasLoader(narc.readEntry(27), true);
        Bank bank2 = new Bank(narc.readEntry(28));
        SpriteAtlasLoader altStage = new SpriteAtlasLoader(narc.readEntry(29), false);

        // Render every cell once; cells 9 to 13 use a fixed 48x48 canvas
        short cellCount = frames.cellBank.tableCount;
        for (int i = 0; i < cellCount; i++) {
            Vector2 v = new Vector2();
            Vector2 v2 = new Vector2();
            frames.getBounds(i, v, v2);
            // Cells 9 to 13 ignore their own bounds, e.g. cell 10 draws into a 48x48 bitmap with
            // origin 24,24, the bitmap's center.
            if (i >= 9 && i <= 13) {
                v.x = 48.0F;
                v.y = 48.0F;
                v2.x = 24.0F;
                v2.y = 24.0F;
            }
            Bitmap bmp = new Bitmap((int) v.x, (int) v.y, Bitmap.Format.RGBA8888);
            // Each bitmap is disposed right after drawing and clearCache runs after every cell, so
            // no per-cell buffer outlives its iteration.
            frames.drawCached(i, resources, assets, bmp, v2, null);
            frames.clearCache();
            bmp.dispose();
        }

        // Kept in texture so that dispose can release it.
        ParticleRenderer renderer = new ParticleRenderer(assets, resources, frames, stage, bank2, altStage, null);
        this.texture = renderer;

        // The atlas is packed only when the renderer has none yet; both branches then build frames
        // the same way from pendingAtlas.
        if (renderer.pendingAtlas == null) {
            PixmapPacker sheet = new PixmapPacker(1024, 1024, Bitmap.Format.RGBA8888, 2, true);
            int frame = 0;
            int total = renderer.stage.getTotalFrames(1);
            // frame grows by 10 and the sampled animation frame is floor(frame*0.6), so every 6th
            // frame is rendered, e.g. 20 total frames sample 0, 6, 12 and 18 and pack four images.
            for (int i = 0; (int)Math.floor(frame * 0.6f) < total; i++) {
                // Each sample is drawn on its own 192x128 buffer with anchor 96,112.
                Bitmap buffer = new Bitmap(192, 128, Bitmap.Format.RGBA8888);
                SpriteAtlasLoader stage2 = renderer.stage;
                Bank bank3 = renderer.bank;
                SpriteAtlasLoader altStage2 = renderer.altStage;
                SpriteRenderer frames2 = renderer.frames;
                BitmapDecoder resources2 = renderer.resources;
                ColorTableReader assets2 = renderer.colorTableReader;
                Vector2 v = new Vector2(96.0f, 112.0f);

                // Only animation group 1 is drawn; if header.version is 1 or less every buffer is
                // packed blank.
                int groupIndex = 1;
                if (groupIndex < stage2.header.version) {
                    SessionInfo group = stage2.header.entries[groupIndex];
                    int off = (int)Math.floor(frame * 0.6f);
                    int accum = 0;
                    int lastHandle = -1;
                    // Subtracts each cell's flag from off until off falls inside a cell, with
                    // accum restarting at 0 when stats.frame changes; e.g. flags 4,4 and off 6
                    // match cell 1 with entryIdx 6, or 2 if its stats.frame differs.
                    for (int j = 0; j < group.sessionId; j++) {
                        RenderStats cell = group.entries[j];
                        int handle = cell.flag;
                        if (cell.stats.frame != lastHandle) {
                            accum = 0;
                        }
                        if (off < handle) {
                            int entryIdx = accum + off;
                            if (groupIndex >= stage2.header.version) break;
                            SessionInfo group2 = stage2.header.entries[groupIndex];
                            Counter cellRef = new Counter();
                            short[] clip = new short[4];
                            Vector2 v2 = new Vector2();
                            // A failed transform ends drawing for this sample, keeping whatever
                            // was already drawn.
                            if (!SpriteAtlasLoader.computeFrameTransform(group2, j, cellRef, clip, v2)) break;
                            v2.x += v.x;
                            v2.y += v.y;
                            int cellIndex = cellRef.value;
                            // A cell index outside the bank's header count is skipped without
                            // drawing.
                            if (cellIndex >= 0 && cellIndex < bank3.header.shortValue) {
                                FrameData frameData = bank3.entries[cellIndex];
                                FrameEntry[] entries = frameData.frames;
                                // Sub-entries are drawn from last to first, so entry 0 is drawn
                                // last.
                                for (int k = 0; k < frameData.flags; k++) {
                                    FrameEntry frameEntry = entries[frameData.flags - 1 - k];
                                    Vector2 entryPos = new Vector2(v2.x + frameEntry.offsetX, v2.y + frameEntry.offsetY);
                                    int altIndex = altStage2.findFrameIndex(entryIdx, frameEntry.index);
                                    // The first sub-entry with no alt frame or an out-of-range
                                    // index stops the rest of this cell's sub-entries.
                                    if (altIndex < 0 || frameEntry.index < 0 || frameEntry.index >= altStage2.header.version) break;
                                    SessionInfo group3 = altStage2.header.entries[frameEntry.index];
                                    Counter cellRef2 = new Counter();
                                    short[] clip2 = new short[4];
                                    Vector2 v3 = new Vector2();
                                    if (!SpriteAtlasLoader.computeFrameTransform(group3, altIndex, cellRef2, clip2, v3)) break;
                                    v3.x += entryPos.x;
                                    v3.y += entryPos.y;
                                    frames2.drawCached(cellRef2.value, resources2, assets2, buffer, v3, clip2);
                                }
                            }
                            // At most one matching cell is drawn per sample.
                            break;
                        }
                        off -= handle;
                        accum += handle;
                        lastHandle = cell.stats.frame;
                    }
                }
                // Images are named by sample number, starting at 0.
                sheet.packPixmap(Integer.toString(i), buffer);
                buffer.dispose();
                frame += 10;
            }
            renderer.frames.clearCache();
            TextureFilter filter = TextureFilter.Nearest;
            synchronized (sheet) {
                TextureAtlas packed = new TextureAtlas();
                sheet.pack(packed, filter, filter);
                // Storing the atlas in pendingAtlas makes a later call take the else branch and
                // reuse it.
                renderer.pendingAtlas = packed;
            }
            sheet.dispose();

            TextureAtlas atlas = renderer.pendingAtlas;
            Bag regions = atlas.sprites;
            // One Theme per packed region; frames[0] becomes the static sprite, placed 296 to the
            // right of x.
            this.frames = new Theme[regions.size];
            for (int i2 = 0; i2 < this.frames.length; i2++) {
                this.frames[i2] = new Theme((TextureRegion)atlas.sprites.get(i2));
            }
            Theme first = this.frames[0];
            this.sprite = new Palette(first);
            first.drawX = x + 296;
            baseY = 32;
        } else {
            TextureAtlas atlas = renderer.pendingAtlas;
            Bag regions = atlas.sprites;
            this.frames = new Theme[regions.size];
            for (int i2 = 0; i2 < this.frames.length; i2++) {
                this.frames[i2] = new Theme((TextureRegion)atlas.sprites.get(i2));
            }
            Theme first = this.frames[0];
            this.sprite = new Palette(first);
            first.drawX = x + 296;
            baseY = 32;
        }

        Theme first = this.frames[0];
        first.drawY = baseY;
    } else if (this.kind == 3) {
        // Maps subKind 90..96 to slots 3..9 and 63 to slot 2; any other subKind keeps -1 and falls
        // back to rendered portraits.
        int idx = -1;
        switch (this.subKind) {
            case 90:
                idx = 3;
                break;
            case 91:
                idx = 4;
                break;
            case 92:
                idx = 5;
                break;
            case 93:
                idx = 6;
                break;
            case 94:
                idx = 7;
                break;
            case 95:
                idx = 8;
                break;
            case 96:
                idx = 9;
                break;
            case 63:
                idx = 2;
                break;
        }
        if (idx > -1) {
            RomCartridge archive = GameGlobals.currentLevel.secondaryArchive;
            Loader narc = new Loader((ByteSource2) archive.memoryBus.filesByPath.get("/poketool/trgra/trbgra.narc"));
            // 5 entries per slot, e.g. subKind 92 gives slot 5 and entries 25 to 28.
            int base = idx * 5;
            SpriteRenderer frames = new SpriteRenderer(narc.readEntry(base + 2), false);
            ColorTableReader assets = new ColorTableReader(narc.readEntry(base + 1));
            BitmapDecoder resources = new BitmapDecoder(narc.readEntry(base), false);
            new SpriteAtlasLoader(narc.readEntry(base + 3), false);

            ArrayList list = new ArrayList();
            short cellCount = frames.cellBank.tableCount;
            // Each cell becomes its own Texture at its own bounds; textureList keeps them for
            // dispose, while frames wraps them in Themes.
            for (int i = 0; i < cellCount; i++) {
                Vector2 v = new Vector2();
                Vector2 v2 = new Vector2();
                frames.getBounds(i, v, v2);
                Bitmap bmp = new Bitmap((int)v.x, (int)v.y, Bitmap.Format.RGBA8888);
                frames.drawCached(i, resources, assets, bmp, v2, null);
                frames.clearCache();
                Texture tex = new Texture(bmp);
                list.add(tex);
                bmp.dispose();
            }
            this.textureList = list;
            this.frames = new Theme[list.size()];
            for (int i = 0; i < this.textureList.size(); i++) {
                this.frames[i] = new Theme((Texture)this.textureList.get(i));
            }
            Theme first = this.frames[0];
            this.sprite = new Palette(first);
            first.drawX = x + 296;
            first.drawY = 32;
        } else {
            // Other kind 3 subKinds get portraits from the shared profile renderer, using
            // appearance 0 and a fresh BoardState.
            AvatarRenderer avatars = GameGlobals.profile;
            BoardState state = new BoardState();
            this.frames = avatars.renderPortraits(new Appearance((byte) 0, state));

            Theme first = this.frames[0];
            this.sprite = new Palette(first);
            first.drawX = x + 296;
            first.drawY = 32;
        }
    } else {
        // Every kind except 2 and 3, and kind 2 with a subKind other than 37, takes this portrait
        // path.
        AvatarRenderer avatars = GameGlobals.profile;
        BoardState state = new BoardState();
        this.frames = avatars.renderPortraits(new Appearance((byte) 0, state));

        Theme first = this.frames[0];
        this.sprite = new Palette(first);
        first.drawX = x + 296;
        first.drawY = 32;
    }
  }

  @Override
  public final ChannelFormat getKind() {
    return ChannelFormat.VARIANT_TWO;
  }

  @Override
  public final String describe(Battle battle) {
      // Only MAP_TAG battles get text: message 200506 and a blank line, then message 200507 filled
      // with battle.counter; any other mode gives the empty string.
      return (battle.mode == TagType.MAP_TAG) ? Strings.appendText(200506, new StringBuilder(), "\n\n")
              .append(Text.formatNumber(200507, String.valueOf(battle.counter))).toString() : "";
  }

  @Override
  public final String getTitle() {
    // Message 7 of table 15, filled with the name and the subtitle.
    return Text.format((byte) 2, ServerMessages.DEFAULT, 15, 7, new String[] {this.getNameKey(), this.getSubtitle()});
  }

  @Override
  public final String getDetails(Battle battle) {
    ArrayList lines = new ArrayList();
    lines.add(this.getNameKey());
    lines.add(this.getSubtitle());
    int count = 0;
    // One line per unit slot in this actor's column; hidden or empty slots add blank lines so the
    // arguments keep slot positions.
    for (byte j = 0; j < (byte) battle.units[this.columnIndex].length; ++j) {
      Unit unit = battle.getTile(this.columnIndex, j);
      if (unit != null && !unit.data.isHidden()) {
        ++count;
        lines.add(unit.getDisplayName());
      } else {
        lines.add("");
      }
    }
    // With no visible unit there are no details.
    if (count < 1) return "";
    // The message id grows with the visible count, e.g. 2 visible units pick message 15.
    int messageId = count + 13;
    ActorType rules = battle.rules;
    // Column 0 reads limitSecondary and any higher column reads limitPrimary; above 3, message
    // 5022 takes only the name and the subtitle.
    int limit = this.columnIndex > 0 ? rules.limitPrimary : rules.limitSecondary;
    if (limit > 3) {
      messageId = 5022;
      lines.clear();
      lines.add(this.getNameKey());
      lines.add(this.getSubtitle());
    }
    return Text.format((byte) 2, ServerMessages.DEFAULT, 15, messageId, (String[]) lines.toArray(new String[0]));
  }

  @Override
  public final void draw(FlippedSpriteBatch canvas) {
    // frames[0] is drawn only while sprite is set, which is after loadTextures and before
    // setActive; the effect is drawn after it.
    if (this.sprite != null) {
      Theme first = this.frames[0];
      first.draw(canvas, first.drawX, first.drawY);
    }
    if (this.effect != null) {
      this.effect.drawLayers(canvas);
    }
  }

  @Override
  public final void setActive(int delay, boolean active) {
    if (active) {
      // The effect plays over all frames after the given delay; kind 2 with subKind 37 sets its
      // durationFrames to 60.
      this.effect = new ActorEffect(this.frames, delay);
      if (this.kind == 2 && this.subKind == 37) this.effect.durationFrames = 60;
      this.effect.start();
    }
    // sprite is cleared whether active is true or not, so draw stops drawing frames[0] either way.
    this.sprite = null;
  }

  @Override
  public final ActorEffect getCurrent() {
    return this.effect;
  }

  @Override
  public final void applyState(float value, byte flag) {
      // Tutorial hints are notified only when this actor's column differs from
      // TurnState.current().
      if (this.columnIndex != TurnState.current()) {
          GameGlobals.tutorialState.tutorialHints.notify(this.columnIndex, value, flag);
      }
  }

  @Override
  public final Palette getSprite() {
    return this.sprite;
  }

  @Override
  public final String getSummary() {
      return Text.format((byte) 2, ServerMessages.DEFAULT, 15, 76, Text.NO_ARGS);
  }

  @Override
  public final boolean addInfo(BattleScreen2 battle, boolean silent, String ownerName, AbstractEntityDef[] defs, int count) {
    // shown is true when not silent or when the base class reports that it showed something.
    boolean shown = !silent;
    // Queued order is this intro line, then the base class info, then a count line when count is
    // positive.
    if (!silent) battle.queueDialogue(Text.format((byte) 2, ServerMessages.DEFAULT, 15, 44, new String[] {this.getNameKey(), this.getSubtitle()}), "", null);
    shown |= super.addInfo(battle, silent, ownerName, defs, count);
    if (!silent && count > 0) {
      battle.queueDialogue(Text.format((byte) 2, ServerMessages.DEFAULT, 15, 58, new String[] {ownerName, count + ""}), "", null);
    }
    return shown;
  }

  @Override
  public final String getName() {
    return getNameKey() + " " + getSubtitle();
  }

  @Override
  public final String getLabelText() {
    return this.getSubtitle();
  }

  @Override
  public final String getOwnerLabel(BaseActor other) {
      return this.getSubtitle();
  }

  @Override
  public final byte getBaseKind() {
      // Kind 4 with subKind 109 reports 2 and kind 10 reports the world's mapLevel; any other kind
      // reports itself. getMode applies the same two cases before deferring to the base.
      return (this.kind == 4 && this.subKind == 109) ? 2 : (this.kind == 10) ? GameGlobals.gameWorld.mapLevel : this.kind;
  }

  @Override
  public final short getSpriteIndex() {
    // Lookup by kind, then subKind; an unmatched pair breaks out to the fallback, e.g. kind 1
    // subKind 13 returns 483 while kind 1 subKind 14 falls through.
    switch (this.kind) {
        case 0:
            switch (this.subKind) {
                case 23:
                case 24:
                case 84:
                case 87:
                    return 296;
                case 30:
                case 90:
                    return 299;
            } break;
        case 1:
            switch (this.subKind) {
                case 3:
                case 9:
                case 11:
                case 49:
                    return 475;
                case 13:
                case 53:
                    return 483;
                case 31:
                    return 482;
                case 32:
                    return 477;
                case 38:
                    return 478;
                case 50:
                    return 481;
            } break;
        case 2:
            switch (this.subKind) {
                case 10:
                case 11:
                case 12:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 54:
                case 55:
                case 56:
                    return 1132;
                case 37:
                case 38:
                    return 1133;
                case 39:
                case 77:
                    return 1134;
                case 89:
                    return 1136;
                case 40:
                case 47:
                    return 1137;
                case 78:
                case 79:
                case 80:
                case 81:
                    return 1135;
                case 82:
                    return 1139;
                case 101:
                    return 1138;
                case 100:
                    return 1145;
            } break;
        case 3:
            switch (this.subKind) {
                case 63:
                    return 1124;
                case 65:
                case 66:
                case 67:
                case 68:
                    return 1136;
                case 69:
                    return 1122;
                case 62:
                case 64:
                case 74:
                case 75:
                case 76:
                case 77:
                case 78:
                case 79:
                    return 1117;
                case 72:
                case 87:
                case 88:
                    return 1134;
                case 86:
                    return 1120;
                case 73:
                case 89:
                    return 1123;
                case 97:
                case 99:
                case 100:
                case 101:
                case 102:
                    return 1202;
            } break;
        case 4:
            switch (this.subKind) {
                case 23:
                    return 1119;
                case 55:
                case 62:
                case 114:
                case 124:
                case 116:
                case 117:
                case 118:
                    return 1120;
                case 66:
                case 67:
                case 70:
                case 112:
                case 72:
                case 73:
                case 74:
                case 75:
                case 76:
                case 87:
                case 88:
                case 89:
                case 98:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 110:
                    return 1118;
                case 97:
                case 99:
                case 100:
                case 101:
                case 102:
                    return 1147;
                case 86:
                    return 1124;
                case 109:
                    return 1165;
                case 119:
                    return 1119;
            } break;
    }
    // The fallback keys on getBaseKind, so kind 10 is looked up by the world's mapLevel.
    return ChannelFormat.VARIANT_TWO.getPrimaryId(this.getBaseKind());
  }

  @Override
  public final byte getMode() {
      return (this.kind == 4 && this.subKind == 109) ? 2 : (this.kind == 10) ? GameGlobals.gameWorld.mapLevel : super.getMode();
  }

  @Override
  public final short getAltIndex() {
    // Same kind and subKind structure as getSpriteIndex with its own values; unmatched pairs use
    // the base class's getAltIndex.
    switch (this.kind) {
        case 0:
            switch (this.subKind) {
                case 23:
                case 24:
                case 30:
                case 84:
                case 87:
                case 90:
                    return 312;
            } break;
        case 1:
            switch (this.subKind) {
                case 3:
                case 9:
                case 11:
                case 13:
                case 49:
                case 53:
                    return 424;
                case 31:
                case 38:
                    return 355;
                case 32:
                    return 354;
            } break;
        case 2:
            switch (this.subKind) {
                case 10:
                case 11:
                case 12:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 54:
                case 55:
                case 56:
                    return 1150;
                case 101:
                case 47:
                case 39:
                case 82:
                case 77:
                    return 1151;
                case 89:
                case 80:
                case 78:
                case 79:
                case 81:
                    return 1152;
            } break;
        case 3:
            switch (this.subKind) {
                case 63:
                    return 1128;
                case 62:
                case 64:
                case 74:
                case 75:
                case 76:
                case 77:
                case 78:
                case 79:
                    return 1129;
                case 65:
                case 66:
                case 67:
                case 68:
                    return 1133;
                case 69:
                    return 1130;
                case 73:
                case 87:
                case 88:
                case 89:
                    return 1131;
                case 86:
                    return 1132;
                case 97:
                case 99:
                case 100:
                case 101:
                case 102:
                    return 1203;
            } break;
        case 4:
            switch (this.subKind) {
                case 66:
                case 67:
                case 112:
                case 72:
                case 73:
                case 74:
                case 75:
                case 76:
                case 87:
                case 88:
                case 89:
                case 98:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 110:
                    return 1131;
                case 109:
                    return 1152;
                case 70:
                    return 1131;
                case 97:
                case 99:
                case 100:
                case 101:
                case 102:
                    return 1148;
            } break;
    }
    return super.getAltIndex();
  }

  @Override
  public final void dispose() {
    // Disposes what this actor created, the packed renderer and per-cell textures, while the
    // shared profile texture only loses this actor's tag.
    if (this.texture != null) {
      this.texture.dispose();
      this.texture = null;
    }
    if (this.textureList != null) {
      for (Texture t : (ArrayList<Texture>) this.textureList) {
          t.dispose();
      }
      this.textureList = null;
    }
    if (this.profile != null) {
      this.profile.removeTag(this);
      this.profile = null;
    }
    if (this.model != null) {
      this.model.dispose();
    }
  }

  public final String getNameKey() {
    // String ids start at 190000; kind 10 adds only subKind, and other kinds add kind*120 +
    // subKind, e.g. kind 3 subKind 63 gives 190423.
    return this.kind == 10
        ? Text.getString(190000 + this.subKind)
        : Text.getString(190000 + this.kind * 120 + this.subKind);
  }

  public final String getSubtitle() {
    // Kind 0 with subKind 81, 89 or 90, and kind 3 with subKind 63, use the class name for their
    // kind; all other actors use label.
    return this.kind == 0 && (this.subKind == 81 || this.subKind == 89 || this.subKind == 90)
        ? Text.getClassName(this.kind)
        : (this.kind == 3 && this.subKind == 63) ? Text.getClassName(this.kind) : this.label;
  }
}

/*
 * Assigns GL textures to a contiguous range of texture units, using round-robin in mode 0 or
 * least-recently-used in mode 1, and returns the absolute unit. bind first searches for the
 * texture on an existing unit. On a miss it evicts one unit and binds there; on a hit it only
 * activates that unit. In both cases it then applies the key's wrap and filter state. The unit
 * count is limited by the driver maximum and by 32.
 */
package app.ui;

import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.IntBuffer;

public final class TextureUnitBinder implements TextureBinder {

    public final int firstUnit;
    public final int unitCount;
    public final GLTexture[] boundTextures;
    public final int[] recentUnits;
    public final TextureKey stateCache;
    public final int mode;
    public int nextUnit;
    public boolean reused;

    public TextureUnitBinder(int mode) {
        this(mode, 0);
    }

    public TextureUnitBinder(int mode, int first) {
        this(mode, first, -1);
    }

    public TextureUnitBinder(int mode, int first, int count) {
        this.stateCache = new TextureKey();
        this.nextUnit = 0;
        int maxUnits = Math.min(getMaxUnits(), 32);

        int units;
        if ((units = count) < 0) {
            // A negative count takes every unit from first up to the cap.
            units = maxUnits - first;
        }

        // With a cap of 16, first 4 and count -1 give 12 units, 4..15. First 10 with count 8
        // exceeds the cap and throws.
        if (first >= 0 && units >= 0 && first + units <= maxUnits) {
            this.mode = mode;
            this.firstUnit = first;
            this.unitCount = units;
            this.boundTextures = new GLTexture[units];
            // mode 1 keeps units in least-recently-used order
            this.recentUnits = mode == 1 ? new int[units] : null;
            if (mode == 1) {
                for (int i = 0; i < units; ++i) {
                    this.recentUnits[i] = i;
                }
            }
        } else {
            throw new NestedIterationException("Illegal arguments");
        }
    }

    public static int getMaxUnits() {
        // The buffer holds 16 ints, but only the first is read.
        IntBuffer buffer = BufferUtils.newIntBuffer(16);
        // GL_MAX_TEXTURE_IMAGE_UNITS
        ServiceRegistry.textureCache.glGetIntegerv(34930, buffer);
        return buffer.get(0);
    }

    public final int bind(TextureKey key) {
        GLTexture texture = key.texture;
        this.reused = false;
        int base;
        int unit;
        switch (this.mode) {
            case 0: {
                base = this.firstUnit;
                int offset = 0;

                while (true) {
                    if (offset >= this.unitCount) {
                        // On a miss, nextUnit advances before it is overwritten. With 4 units and
                        // nextUnit 1, the texture goes to unit first+2.
                        this.nextUnit = (this.nextUnit + 1) % this.unitCount;
                        this.boundTextures[this.nextUnit] = texture;
                        texture.bind(this.firstUnit + this.nextUnit);
                        unit = this.nextUnit;
                        break;
                    }

                    // The search starts at the most recently written unit and wraps around.
                    unit = (this.nextUnit + offset) % this.unitCount;
                    if (this.boundTextures[unit] == texture) {
                        this.reused = true;
                        break;
                    }

                    ++offset;
                }

                break;
            }
            case 1: {
                base = this.firstUnit;
                int slot;

                // recentUnits[0] is the most recent unit. The scan stops at a hit, or at the first
                // empty unit, which can then be used without evicting.
                for (slot = 0; slot < this.unitCount; ++slot) {
                    GLTexture bound;
                    if ((bound = this.boundTextures[this.recentUnits[slot]]) == texture) {
                        this.reused = true;
                        break;
                    }

                    if (bound == null) {
                        break;
                    }
                }

                if (slot >= this.unitCount) {
                    // With all units full and no hit, the last entry, the least recently used, is
                    // evicted.
                    slot = this.unitCount - 1;
                }

                unit = this.recentUnits[slot];

                // Entries ahead of the chosen slot shift back by one, and the chosen unit moves to
                // the front. For example, a hit at slot 2 turns [2,0,1] into [1,2,0].
                for (; slot > 0; --slot) {
                    this.recentUnits[slot] = this.recentUnits[slot - 1];
                }

                this.recentUnits[0] = unit;
                if (!this.reused) {
                    this.boundTextures[unit] = texture;
                    texture.bind(this.firstUnit + unit);
                }
                break;
            }
            default:
                // Any other mode returns -1 without binding anything.
                return -1;
        }

        int result = base + unit;
        // A hit makes no bind call, so the unit is made active here before the state calls apply
        // to it.
        if (this.reused) {
            // GL_TEXTURE0 + unit
            ServiceRegistry.textureCache.glActiveTexture(33984 + result);
        }

        // Wrap and filter state are applied on every call, whether it was a hit or a miss.
        texture.unsafeSetWrap(key.wrapState, key.samplerState);
        texture.unsafeSetFilter(key.blendState, key.depthState);
        return result;
    }

}

/*
 * Builds, on first request, one 544 by 800 atlas texture of 32-pixel cells from three loaders and
 * hands out rows of regions from it, while createAnimation turns one such row into a keyframe
 * animation. getRegions fills the atlas lazily and caches texture and regions in public fields, so
 * every later call reuses them. Sprite rows come from the frame source and effect rows 16 to 23
 * from the effect source. createAnimation reads its frame indices from a further frame-source
 * item.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public final class AnimationAtlas {
    public final Reader2 spriteSource;
    public final Reader2 frameSource;
    public final Reader2 effectSource;
    public Texture texture;
    public TextureRegion[][] regions;

    static {
        LogFactory.getLogger(AnimationAtlas.class);
    }

    public AnimationAtlas(Loader spriteLoader, Loader frameLoader, Loader effectLoader) {
        spriteSource = spriteLoader;
        frameSource = frameLoader;
        effectSource = effectLoader;
    }

    /*
     * creates Animation from a sprite sequence.
     *
     * @index - sequence index
     * @spriteIndex - row of the region table
     */
    public KeyframeAnimation createAnimation(int index, int spriteIndex) {
        // frameIndex advances by step on every pass and is scaled by 0.6, so source frames 0, 3,
        // 6, 9 and so on are sampled: 5 * 0.6 = 3, 10 * 0.6 = 6.
        int frameIndex = 0;

        TextureRegion[] regionList = getRegions(spriteIndex);

        SpriteAtlasLoader sprLoader = new SpriteAtlasLoader(frameSource.getItem(130), false);
        int totalCount = sprLoader.getTotalFrames((short) index);

        // Each kept keyframe lasts 0.04 s, so ten keyframes play for 0.4 s.
        float frameDuration = 0.04f;
        int step = 5;

        Bag keyframes = new Bag();

        int currentFrame;
        // The loop stops at the first sampled frame at or past the sequence's frame count; with a
        // count of 10 it takes frames 0, 3, 6 and 9.
        while ((currentFrame = (int) Math.floor(frameIndex * 0.6f)) < totalCount) {
            int frameNum = sprLoader.findFrameIndex(currentFrame, (short) index);
            short frameId = (short) sprLoader.header.entries[index].entries[frameNum].stats.frame;

            // A frame id past the end of the row, or one on an unfilled slot, is reported and
            // skipped; frameIndex still advances, so the loop keeps moving.
            if (regionList.length <= frameId || regionList[frameId] == null) {
                System.out.println("error frame_id > size " + frameId);
                frameIndex += step;
                continue;
            }

            TextureRegion region = regionList[frameId];
            frameIndex += step;

            keyframes.add(region);
        }

        // Sequence 1 gets the row's first region appended as a closing keyframe.
        if (index == 1)
            keyframes.add(regionList[0]);

        return new KeyframeAnimation(frameDuration, keyframes);
    }

    /*
     * combatantIndex: row of the region table to return
     */
    public TextureRegion[] getRegions(int combatantIndex) {
        final int SLOT_DRAW_WIDTH = 32;
        final int SLOT_DRAW_HEIGHT = 32;
        // The atlas is built only once, and regions is filled in the same pass, so a non-null
        // texture means both are ready.
        if (texture == null) {
            // 17 columns by 25 rows of 32-pixel cells.
            Bitmap bitmap = new Bitmap(SLOT_DRAW_WIDTH * 17, SLOT_DRAW_HEIGHT * 25, Bitmap.Format.RGBA8888);
            SpriteRenderer chunk = new SpriteRenderer(frameSource.getItem(129), false);
            // Sprite row i pairs item 131 + 2i, as the image, with item 132 + 2i, as the color
            // table; row 2, for example, reads items 135 and 136. Each row renders 17 sprites of
            // 32 by 32 into its columns.
            for (int i = 0; i < 17; i++) {
                BitmapDecoder light = new BitmapDecoder(frameSource.getItem(131 + i * 2), false);
                ColorTableReader gradient = new ColorTableReader(frameSource.getItem(132 + i * 2));

                for (int j = 0; j < 17; j++) {
                    Bitmap f = chunk.renderSprite(light, gradient, j, 32, 32, 0);
                    // the last sprite row is placed on row 24
                    int y = i == 16 ? 24 : i;
                    bitmap.drawPixmap(f, j * SLOT_DRAW_WIDTH, y * SLOT_DRAW_HEIGHT);
                    f.dispose();
                }
            }

            // effects
            int row = 16;
            int sizeFx = 8;
            int DT1YATTR = 0x30;
            // row starts at 16 and moves with i, so effect rows 16 to 23 each read item 0x30 + 4i
            // for columns 0 to 7 and item 0x31 + 4i for columns 8 to 10. These are the rows that
            // the sprite pass leaves free by moving its row 16 to row 24.
            for (int i = row; i <= 23; i++, row++) {
                TextureFile n1 = TextureFile.parse(effectSource.getItem(DT1YATTR + i * 4));
                for (int j = 0; j < sizeFx; j++) {
                    Bitmap f = n1.decodeFrame(j);
                    // A frame that does not decode leaves its cell empty.
                    if (f == null)
                        continue;

                    int xfx = j * SLOT_DRAW_WIDTH;
                    int yfx = row * SLOT_DRAW_HEIGHT;
                    bitmap.drawPixmap(f, xfx, yfx);
                    // rotated copies of the first frame go to columns 11..16
                    if (j == 0) {
                        for (int k = 11; k < 17; k++) {
                            float angle = 0;
                            int xtrunc = 0;
                            // Column 11 takes the default angle of -10 with no shift; xtrunc moves
                            // each rotated copy sideways by up to two pixels.
                            switch (k) {
                                default: angle = -10; break;
                                case 14: angle = 20; xtrunc = 1; break;
                                case 15: angle = 33; xtrunc = 2; break;
                                case 16: angle = 44; xtrunc = 2; break;
                                case 13: angle = -40; xtrunc = -2; break;
                                case 12: angle = -33; xtrunc = -1; break;
                            }

                            Gdx2DPixmap pixmap = f.pixmap;
                            int width = pixmap.getWidth();
                            int height = pixmap.getHeight();
                            Bitmap rf = new Bitmap(width, height, f.getFormat());

                            /* rotate_picture */
                            {
                                // Each output pixel takes the source pixel at its own coordinates
                                // rotated about the frame centre; where that source point falls
                                // outside the frame, the output pixel stays unset.
                                double rads = Math.toRadians(angle);
                                double cost = Math.cos(rads), sint = Math.sin(rads);

                                for (int y = 0; y < width; y++) {
                                    for (int x = 0; x < height; x++) {
                                        int cx = (width / 2);
                                        int cy = (height / 2);
                                        int ox1 = (int) Math.round(((x - cy) * sint) + ((y - cx) * cost))
                                                + cx;
                                        int oy = (int) Math.round(((x - cy) * cost) - ((y - cx) * sint))
                                                + cy;

                                        if (0 <= ox1 && ox1 < width) {
                                            if (0 <= oy && oy < height) {
                                                int col = f.pixmap.getPixel(ox1, oy);
                                                rf.pixmap.setPixel(y, x, col);
                                            }
                                        }
                                    }
                                }
                            }
                            bitmap.drawPixmap(rf, k * SLOT_DRAW_WIDTH + xtrunc, yfx);
                            rf.dispose();
                        }
                    }
                    f.dispose();
                }


                TextureFile n2 = TextureFile.parse(effectSource.getItem(0x31 + i * 4));
                // The extra columns 8, 9 and 10 take frames 1, 2 and 4 of the second effect file.
                for (int j = sizeFx; j < sizeFx + 3; j++) {
                    int idx = 1;
                    if (j == sizeFx + 1)
                        idx = 2;
                    if (j == sizeFx + 2)
                        idx = 4;
                    Bitmap f = n2.decodeFrame(idx);
                    if (f == null) {
                        continue;
                    }

                    int xfx = j * SLOT_DRAW_WIDTH;
                    int yfx = row * SLOT_DRAW_HEIGHT;
                    bitmap.drawPixmap(f, xfx, yfx);
                    f.dispose();
                }
            }

            // render to single texture
            texture = new Texture(bitmap);
            regions = new TextureRegion[25][];
            // The bitmap is disposed only after the texture has been created from it.
            bitmap.dispose();
            // obtain a bunch of regions within single texture
            for (int j = 0; j < 25; j++) {
                // Each row array has 25 slots, but only the first 17 get regions, so the rest stay
                // null.
                TextureRegion[] slots = new TextureRegion[25];
                for (int i = 0; i < 17; i++) {
                    slots[i] = new TextureRegion(texture, i * SLOT_DRAW_WIDTH, j * SLOT_DRAW_HEIGHT, SLOT_DRAW_WIDTH, SLOT_DRAW_HEIGHT);
                }
                regions[j] = slots;
            }
        }

        // Out-of-range rows fall back: 25 or more gives row 3, and a negative index gives row 1.
        if (combatantIndex >= regions.length)
            combatantIndex = 3;
        if (combatantIndex < 0)
            combatantIndex = 1;
        return regions[combatantIndex];
    }
}

/*
 * Builds a scene entity from entries of one stored file and places it according to the world's
 * key. Entry 0 gives the section records, entry 1 the sheet, entries 2 to 15 go through
 * BinaryFormat.detect and entries 16 to 35 through CalendarData. These feed the actor built from
 * the first record. The world's scene id picks one extra visible part. processShorts handles one
 * command by showing the content view at a key-dependent position and installing a ready callback.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class ModelScene extends EntityManager
{
    public static final Matrix4 scratchMatrix = new Matrix4();
    public final ModelView content;

    public ModelScene(TiledRouteBase world, ModelView content)
    {
        super(world);
        this.content = content;
        ByteSource2 saveFile = GameGlobals.currentLevel.cartridge.getMemoryBus().findFile("/a/1/3/0");
        Loader loader = new Loader(saveFile);
        SectionFile section = SectionFile.parse(loader.readEntry(0).readBytes());

        // The list is sized for 36, but 14 + 20 = 34 entries are added, because entries 0 and 1
        // are read separately.
        DrawList drawList = new DrawList(36);
        for (int i = 2; i < 16; ++i)
        {
            drawList.add(BinaryFormat.detect(loader.readEntry(i).readBytes()));
        }

        for (int i = 16; i < 36; ++i)
        {
            drawList.add(CalendarData.fromBuffer(loader.readEntry(i).readBytes()));
        }

        BtxFileReader sheet = new BtxFileReader(loader.readEntry(1).readBytes());
        Sprite actor = Scene2.getInstance().build(section.records[0], sheet.root, drawList);
        float mapX;
        float mapY;
        float mapZ;

        switch (world.getKey())
        {
            // Keys 12 and 139 also turn the actor and its bounds 90 degrees about Y, and the
            // matrix scratchMatrix is reset with idt before use. The other keys only translate it,
            // and unlisted keys share the default position.
            case 12:
            case 139:
                actor.transform.setTranslation(0.25F, -0.01F, 2.125F);
                actor.transform.rotate(Vector3.Y, 90.0F);
                actor.bounds.setTransform(scratchMatrix.idt().rotate(Vector3.Y, 90.0F));
                mapX = 0.25F;
                mapY = -0.01F;
                mapZ = 2.125F;
                break;
            case 137:
                actor.transform.setTranslation(2.125F, -0.01F, 0.7F);
                mapX = 2.125F;
                mapY = -0.01F;
                mapZ = 0.7F;
                break;
            case 138:
                actor.transform.setTranslation(1.875F, -0.01F, 0.5F);
                mapX = 1.875F;
                mapY = -0.01F;
                mapZ = 0.5F;
                break;
            default:
                actor.transform.setTranslation(2.125F, -0.01F, 0.6F);
                mapX = 2.125F;
                mapY = -0.01F;
                mapZ = 0.6F;
                break;
        }

        // Bounds position and size are both set to the chosen coordinates and then linked.
        actor.bounds.position.set(mapX, mapY, mapZ);
        actor.bounds.size.set(mapX, mapY, mapZ);
        actor.bounds.link(actor.bounds.position, actor.bounds.size);
        this.addEntity(actor);
        int mask = 0;

        // Unlisted scene ids leave mask at 0, so part 0 is made visible twice. For example, scene
        // 91 shows parts 0 and 13.
        switch (world.getSceneId())
        {
            case 27:
                mask = 10;
                break;
            case 51:
            case 90:
            case 92:
                mask = 12;
                break;
            case 91:
                mask = 13;
                break;
            case 131:
            case 132:
            case 133:
                mask = 16;
                break;
            case 159:
                mask = 22;
                break;
            case 251:
            case 252:
                mask = 11;
                break;
            case 318:
                mask = 8;
                break;
            case 320:
                mask = 9;
                break;
            case 366:
            case 369:
                mask = 18;
                break;
            case 372:
                mask = 19;
                break;
            case 375:
            case 379:
                mask = 20;
        }

        actor.setScale(0.25F, 0.25F, 0.25F);
        actor.setPartVisible(0, true);
        actor.setPartVisible(mask, true);
    }

    @Override
    public final void processShorts(short[] shorts)
    {
        // Only a command whose first value is 382 is handled, and an empty array throws on this
        // read. The switch uses getScale() with the same cases as the constructor's keys. Only 12
        // and 139 set the mask to 16383, and all others pass 0.
        short idx = shorts[0];
        if (idx == 382)
        {
            int mask = 0;
            Vector3 position = new Vector3();

            switch (this.getScale())
            {
                case 12:
                case 139:
                    position.x = 0.25F;
                    position.y = -0.01F;
                    position.z = 2.125F;
                    mask = 16383;
                    break;
                case 137:
                    position.x = 2.125F;
                    position.y = -0.01F;
                    position.z = 0.7F;
                    break;
                case 138:
                    position.x = 1.875F;
                    position.y = -0.01F;
                    position.z = 0.5F;
                    break;
                default:
                    position.x = 2.125F;
                    position.y = 0.0F;
                    position.z = 0.6F;
                    break;
            }

            // y is replaced with 0.5 for every case before the vector is scaled by 4, so only x
            // and z depend on the switch. For example, case 137 gives (8.5, 2.0, 2.8).
            position.y = 0.5F;
            position.scl(4.0F);
            ReadyCallback callback = new ReadyCallback(this);
            // The same callback is stored globally and wrapped by the renderer's listener, so the
            // readiness signal returns to this scene.
            GameGlobals.versionInfo.callback = callback;
            this.content.show(false, (short) 0, (short) mask, 8.0F, position.x, position.y, position.z, (short) 36);
            this.content.renderer.listener = new ReadyListener(callback);
        }
    }

}

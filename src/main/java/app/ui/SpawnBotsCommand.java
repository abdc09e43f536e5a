/*
 * Console command that tries every tile offset from -5 to 4 on both axes around the player's
 * template position and places a dummy entity with random equipment on each tile that exists and
 * is not blocked. It then prints how many bots it placed. args[1] sets a percent chance that a bot
 * gets animated, and args[2] sets how many move tasks an animated bot receives. Animated bots get
 * face tasks and move tasks on the shared TaskScheduler, timed by offset.
 */
package app.ui;

public final class SpawnBotsCommand extends NamedHandler
{
    public SpawnBotsCommand()
    {
        super("spawnbots");
    }

    @Override
    public final void onMessage(String[] args)
    {
        // By default no bot is animated, and an animated bot gets 5 moves. A parse failure prints
        // an error and spawns nothing.
        int animateChance = 0;
        int count = 5;

        if (args.length >= 2)
        {
            try
            {
                animateChance = Integer.parseInt(args[1]);
            }
            catch (NumberFormatException e)
            {
                Console.instance.print("Error parsing animate check your request.", "red");
                return;
            }
        }

        // Count is read only when there are exactly three args. With four or more, the chance is
        // still read but count stays 5.
        if (args.length == 3)
        {
            try
            {
                count = Integer.parseInt(args[2]);
            }
            catch (NumberFormatException e)
            {
                Console.instance.print("Error parsing count check your request.", "red");
                return;
            }
        }

        int spawned = 0;

        // Each loop runs from -5 to 4, so there are 100 candidates, with one more tile on the
        // negative side than on the positive side.
        for (int i = -5; i < 5; i++)
        {
            for (int j = -5; j < 5; j++)
            {
                // An id is drawn for every candidate, including cells that are skipped later.
                CacheKey2 id = IdGenerators.entities.nextId();
                byte type = (byte) RandomUtil.nextInt(1);
                BoardState equip = new BoardState();

                // The style is redrawn until the hair table has an entry for it. The table must
                // hold at least one entry or this loop never ends.
                short hairStyle = (short) RandomUtil.range(0, EquipSlot.HAIR.items.size-1);
                while(EquipSlot.HAIR.lookup(hairStyle) == null) hairStyle = (short) RandomUtil.range(0, EquipSlot.HAIR.items.size-1);

                byte rank = (byte) RandomUtil.range(0, 4);
                byte hairPalette = (byte) RandomUtil.range(0, 47);
                byte hairBaseColor = 0;

                short eyesId = 2;
                byte eyesPalette = (byte) RandomUtil.range(0, 47);
                byte eyesColor = 0;

                // Facial hair, back and gloves start their range at -1 and, unlike hair and hats,
                // are not checked against their tables.
                short facialHairId = (short) RandomUtil.range(-1, EquipSlot.FACIAL_HAIR.items.size-1);
                byte facialHairPalette = (byte) RandomUtil.range(0, 47);
                byte facialHairColor = 0;

                short backId = (short) RandomUtil.range(-1, EquipSlot.BACK.items.size-1);
                byte backPalette = (byte) RandomUtil.range(0, 47);
                byte backColor = 0;

                short topId = (short) RandomUtil.range(0, EquipSlot.TOP.items.size-1);
                byte topPalette = (byte) RandomUtil.range(0, 47);
                byte topColor = 0;

                short glovesId = (short) RandomUtil.range(-1, EquipSlot.GLOVES.items.size-1);
                byte glovesPalette = (byte) RandomUtil.range(0, 47);
                byte glovesColor = 0;

                short shoesId = (short) RandomUtil.range(0, EquipSlot.FOOTWEAR.items.size-1);
                byte shoesPalette = (byte) RandomUtil.range(0, 47);
                byte shoesColor = 0;

                short pantsId = (short) RandomUtil.range(0, EquipSlot.LEGGINGS.items.size-1);
                byte pantsPalette = (byte) RandomUtil.range(0, 47);
                byte pantsColor = 0;

                equip.rank = rank;
                equip.setEntry(hairPalette, hairBaseColor, EquipSlot.HAIR, hairStyle);
                equip.setEntry(eyesPalette, eyesColor, EquipSlot.EYES, eyesId);
                equip.setEntry(facialHairPalette, facialHairColor, EquipSlot.FACIAL_HAIR, facialHairId);
                equip.setEntry(backPalette, backColor, EquipSlot.BACK, backId);
                equip.setEntry(topPalette, topColor, EquipSlot.TOP, topId);
                equip.setEntry(glovesPalette, glovesColor, EquipSlot.GLOVES, glovesId);
                equip.setEntry(shoesPalette, shoesColor, EquipSlot.FOOTWEAR, shoesId);
                equip.setEntry(pantsPalette, pantsColor, EquipSlot.LEGGINGS, pantsId);

                // A roll of 80 or below gives the bot a hat, again redrawn until the hat table has
                // an entry.
                if(RandomUtil.nextInt(100) <= 80)
                {
                    short hatId = (short) RandomUtil.range(0, EquipSlot.HAT.items.size-1);
                    while(EquipSlot.HAT.lookup(hatId) == null)
                        hatId = (short) RandomUtil.range(0, EquipSlot.HAT.items.size-1);

                    byte hatPalette = (byte) RandomUtil.range(0, 47);
                    byte hatColor = (byte) 0;
                    equip.setEntry(hatPalette, hatColor, EquipSlot.HAT, hatId);
                }

                // Each candidate gets its own clone of the player's template, shifted by (i, j)
                // below.
                EntityData template = GameGlobals.gameWorld.player.template.clone();

                // The layer key packs the player template's type, variant and subtype through
                // toInt24. The cell is read at the shifted position on layer 0.
                Event3 cell = ((TileLayer3) GameGlobals.gameWorld.disposables.get(ByteUtils.toInt24(GameGlobals.gameWorld.player.template.type, GameGlobals.gameWorld.player.template.variant, GameGlobals.gameWorld.player.template.subtype))).getCell((short) (template.x+i), (short) (template.y+j), 0);
                template.setState(false, (short) (template.x+i), (short) (template.y+j), template.facing, (byte) 0);

                if (!(cell != null && !cell.isBlocked()))// skip missing or blocked cells
                    continue;

                spawned++;
                GameGlobals.gameWorld.upsertEntity(id, type, equip, "DUMMY", (byte) 0, template, (byte) 0, Value.ZERO, (byte) -1, (short) -1, (short) 0, (byte) 0, "BOT");
                // The bot is animated when the chance is greater than the roll, so a chance of 0
                // never animates one.
                if (animateChance > RandomUtil.nextInt(100))
                {
                    Entity2 ctx = GameGlobals.gameWorld.getEntity(id);

                    // Four face tasks fire at offsets 0, 0.5, 1.0 and 1.5, with directions d % 3 =
                    // 0, 1, 2, 0.
                    for (int d = 0; d < 4; d++)
                    {
                        byte dir = (byte)(d % 3);
                                
                        FaceTask walk = new FaceTask(template, dir, ctx);
                        TaskScheduler.instance().schedule(walk, d * 0.5f);
                    }

                    float offset = 2.0f;
                    // Move tasks start at 2.0, after the face tasks, and are spaced 0.75 apart.
                    // With count 5 they fire at 2.0, 2.75, 3.5, 4.25 and 5.0, with directions 0,
                    // 1, 2, 3, 0. All tasks for one bot share its template and ctx.
                    for (int n = 0; n < count; n++)
                    {
                            byte dir = (byte)(n % 4);
                            
                            MoveTask walk = new MoveTask(template, dir, ctx);
                            TaskScheduler.instance().schedule(walk, offset);
                            offset += 0.75f;
                    } 
                    
                }
            }
        }

        // Counts only placed bots, not every candidate.
        register("Spawned " + spawned);
    }
}

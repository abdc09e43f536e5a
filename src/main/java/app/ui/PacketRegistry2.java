/*
 * Maps short numeric ids to factories that each turn a Unit into a new SkillEffect, and builds
 * effects from those factories on request. The constructor fills the factories table through
 * registerDefaults in two steps. The first step makes fixed puts. The second copies entries for
 * catalog cards numbered 3000 and up, so Catalog.getInstance() must be usable when the shared
 * instance is first created. Callers then use isRegistered to test an id and create to build an
 * effect. create uses defaultFactory for ids with no entry and for ids listed in Config2.levelIds.
 * Within this class the table is written only by registerDefaults; isRegistered and create only
 * read it.
 */
package app.ui;

import java.util.Iterator;
import java.util.function.Function;

/**
 * Its state is the static shared instance plus two final fields, so what it builds is decided
 * entirely by the registration steps and the lookup rules in create. The constructor is public, so
 * code can build extra registries. Each one repeats the full registration, catalog pass included,
 * and owns its own separate factories table.
 */
public final class PacketRegistry2 {

    /**
     * Built during class initialization, so the first use of PacketRegistry2 runs all of
     * registration, including the scan of the card catalog. The field is public and not final, so
     * code elsewhere can assign another registry to it. Anyone reading instance gets whichever
     * object was assigned last.
     */
    public static PacketRegistry2 instance = new PacketRegistry2();
    /**
     * Keys are short ids boxed to Short, and values are Functions from Unit to SkillEffect stored
     * without generic types, which is why create casts both the factory and its result. Several
     * keys can hold functions that build the same class: ids 1019 through 1023 all build
     * SkillEffectType340. Field initializers run before the constructor body, so this table exists
     * before registerDefaults starts filling it.
     */
    public final EventQueue factories = new EventQueue();

    /**
     * Fallback used by create() when an id has no entry or is listed in Config2.levelIds.
     * It builds the same type as id 1, so an unknown id still yields an effect and never a null.
     * It is declared as a raw Function, so apply() returns Object and callers must cast the
     * result.
     */
    public final Function defaultFactory = (Function<Unit, SkillEffect>) SkillEffectType1::new;

    public PacketRegistry2() {
        // Runs after the field initializers, so factories and defaultFactory are already set when
        // registration begins. Registering here, and not on first lookup, means every registry is
        // fully populated before any caller can reach isRegistered or create. That includes the
        // ids derived from the catalog.
        registerDefaults();
    }

    /**
     * True for any id that holds a key, whether it came from an explicit put or from the catalog
     * loop; the loop itself uses this test to avoid overwriting entries. It ignores
     * Config2.levelIds, so an id can test true here and still get the default type from create.
     * With the puts shown, isRegistered((short) 559) is true and isRegistered((short) 560) is
     * false, because the unbroken run of ids stops at 559.
     */
    public final boolean isRegistered(short id) {
        return factories.containsKey(id);
    }

    /**
     * Always returns a new effect and never null for a missing id. The id's own factory is used
     * only when one exists and the id is not in Config2.levelIds; in every other case the
     * default factory runs. For example, an id of 600 has no entry and gets the default type. An
     * id that is registered but also listed in the config also gets the default type.
     */
    public final SkillEffect create(short id, Unit unit) {
        // The short id is boxed for the lookup, the same key type every put in registerDefaults
        // uses. The raw cast accepts any Function. A stored value that was not a Function would
        // throw ClassCastException here, but every entry put in this file is a Function.
        Function factory = (Function) factories.get(id);
        // When there is no factory, as for an unregistered id such as 1026, the scan of
        // Config2.levelIds is skipped entirely and control goes straight to the default at the
        // end. So the level-id list can only change the outcome for ids that have an entry.
        if (factory != null) {
            // ids listed here always fall back to the default factory
            boolean useDefault = false;
            // A linear scan made on every create call for a registered id, so its cost grows with
            // the length of Config2.levelIds. The list is read on each call and not cached, so a
            // change to its contents affects the very next create. It must not be null when this
            // is reached, because a for-each over null throws NullPointerException.
            for (short k : Config2.levelIds) {
                // Both sides are primitive shorts, so this compares values. Duplicate ids in the
                // list do no harm, because the first match ends the loop. Example: if the list
                // holds 22, create((short) 22, u) sets useDefault here and returns a
                // SkillEffectType1 instead of the ShieldSkill registered for 22.
                if (k == id) {
                    useDefault = true;
                    break;
                }
            }
            // Only a registered id that the scan did not flag reaches its own factory, which gets
            // the unit unchanged. Example: with 22 absent from Config2.levelIds, create((short)
            // 22, u) runs the ShieldSkill constructor reference on u and returns the new object,
            // cast to SkillEffect.
            if (!useDefault)
                return (SkillEffect) factory.apply(unit);
        }
        // One exit serves three cases: no entry, a null entry, or an id found in Config2.levelIds.
        // All three give the same type, so the class of the result alone cannot tell a caller
        // whether the id was known. For id 1, which registers that same type, the level-id check
        // changes nothing about the class returned.
        return (SkillEffect) defaultFactory.apply(unit);
    }

    /**
     * The order of the two phases matters. The explicit puts must come first, because the catalog
     * loop at the end reads factories from ids below 3000 to fill ids from 3000 up. It also relies
     * on isRegistered seeing the explicit 3000-range entries so that it leaves them alone. Moving
     * the loop above the puts would leave the copied ids without their source factories.
     */
    public final void registerDefaults() {
        // Each factory here is a constructor reference cast to Function<Unit, SkillEffect>. The
        // cast gives the reference its target type, and it compiles only if the class has a
        // constructor that accepts a Unit and the class is assignable to SkillEffect. Any new
        // entry must meet both conditions. The cast on each key keeps it a short, matching the ids
        // create and isRegistered look up.
        factories.put((short) 1, (Function<Unit, SkillEffect>) SkillEffectType1::new);
        factories.put((short) 2, (Function<Unit, SkillEffect>) SkillEffectType2::new);
        factories.put((short) 3, (Function<Unit, SkillEffect>) SkillEffectType3::new);
        factories.put((short) 4, (Function<Unit, SkillEffect>) SkillEffectType4::new);
        factories.put((short) 5, (Function<Unit, SkillEffect>) SkillEffectType5::new);
        factories.put((short) 6, (Function<Unit, SkillEffect>) SkillEffectType6::new);
        // Ids 1 through 559 each get their own put, in ascending order. Id 7 is the first whose
        // class is not named SkillEffectType followed by its id. The registry takes nothing from
        // class names: create((short) 7, u) simply runs new StandardDeckScreen(u), exactly as it
        // would for any other entry.
        factories.put((short) 7, (Function<Unit, SkillEffect>) StandardDeckScreen::new);
        factories.put((short) 8, (Function<Unit, SkillEffect>) SkillEffectType8::new);
        factories.put((short) 9, (Function<Unit, SkillEffect>) SmokeEffectBuilder::new);
        factories.put((short) 10, (Function<Unit, SkillEffect>) SkillEffectType10::new);
        factories.put((short) 11, (Function<Unit, SkillEffect>) OverlayBuilder::new);
        factories.put((short) 12, (Function<Unit, SkillEffect>) SkillEffectType12::new);
        factories.put((short) 13, (Function<Unit, SkillEffect>) SkillEffectType13::new);
        factories.put((short) 14, (Function<Unit, SkillEffect>) SkillEffectType14::new);
        factories.put((short) 15, (Function<Unit, SkillEffect>) ResultScene::new);
        factories.put((short) 16, (Function<Unit, SkillEffect>) SkillEffectType16::new);
        factories.put((short) 17, (Function<Unit, SkillEffect>) CloudScene::new);
        factories.put((short) 18, (Function<Unit, SkillEffect>) SkillEffectType18::new);
        factories.put((short) 19, (Function<Unit, SkillEffect>) SkillEffectType19::new);
        factories.put((short) 20, (Function<Unit, SkillEffect>) GlowEffectBuilder::new);
        factories.put((short) 21, (Function<Unit, SkillEffect>) SkillEffectType21::new);
        factories.put((short) 22, (Function<Unit, SkillEffect>) ShieldSkill::new);
        factories.put((short) 23, (Function<Unit, SkillEffect>) SkillEffectType23::new);
        factories.put((short) 24, (Function<Unit, SkillEffect>) CurveLayerBuilder::new);
        factories.put((short) 25, (Function<Unit, SkillEffect>) SkillEffectType25::new);
        factories.put((short) 26, (Function<Unit, SkillEffect>) SkillEffectType26::new);
        factories.put((short) 27, (Function<Unit, SkillEffect>) ShootSpellBuilder::new);
        factories.put((short) 28, (Function<Unit, SkillEffect>) ChainBuilderOne::new);
        factories.put((short) 29, (Function<Unit, SkillEffect>) LayoutBuilder2::new);
        factories.put((short) 30, (Function<Unit, SkillEffect>) SkillEffectType30::new);
        factories.put((short) 31, (Function<Unit, SkillEffect>) SkillEffectType31::new);
        factories.put((short) 32, (Function<Unit, SkillEffect>) ComboAnimation::new);
        factories.put((short) 33, (Function<Unit, SkillEffect>) SkillEffectType33::new);
        factories.put((short) 34, (Function<Unit, SkillEffect>) StageBloomEffect::new);
        factories.put((short) 35, (Function<Unit, SkillEffect>) SkillEffectType35::new);
        factories.put((short) 36, (Function<Unit, SkillEffect>) SkillEffectType36::new);
        factories.put((short) 37, (Function<Unit, SkillEffect>) SkillEffectType37::new);
        factories.put((short) 38, (Function<Unit, SkillEffect>) SkillEffectType38::new);
        factories.put((short) 39, (Function<Unit, SkillEffect>) SkillEffectType39::new);
        factories.put((short) 40, (Function<Unit, SkillEffect>) SkillEffectType40::new);
        factories.put((short) 41, (Function<Unit, SkillEffect>) SkillEffectType41::new);
        factories.put((short) 42, (Function<Unit, SkillEffect>) SkillEffectType42::new);
        factories.put((short) 43, (Function<Unit, SkillEffect>) ItemLayoutBuilder::new);
        // SkillEffectType44 is put again for id 1011 further down. That put names the class
        // directly, so changing the class here does not change what 1011 builds; the two entries
        // must be edited separately.
        factories.put((short) 44, (Function<Unit, SkillEffect>) SkillEffectType44::new);
        factories.put((short) 45, (Function<Unit, SkillEffect>) SkillEffectType45::new);
        // Id 1010 has its own put of this same class. Both ids build a SkillEffectType46, and an
        // edit here does not carry over to 1010.
        factories.put((short) 46, (Function<Unit, SkillEffect>) SkillEffectType46::new);
        factories.put((short) 47, (Function<Unit, SkillEffect>) SkillEffectType47::new);
        factories.put((short) 48, (Function<Unit, SkillEffect>) SkillEffectType48::new);
        factories.put((short) 49, (Function<Unit, SkillEffect>) ComboLayoutC::new);
        factories.put((short) 50, (Function<Unit, SkillEffect>) PanelBuilderB::new);
        factories.put((short) 51, (Function<Unit, SkillEffect>) SkillEffectType51::new);
        factories.put((short) 52, (Function<Unit, SkillEffect>) SkillEffectType52::new);
        factories.put((short) 53, (Function<Unit, SkillEffect>) ChainPreset::new);
        // ParticleSparkEffect is registered again for id 1059, so create for 54 or 1059 yields the
        // same class from two independent entries.
        factories.put((short) 54, (Function<Unit, SkillEffect>) ParticleSparkEffect::new);
        factories.put((short) 55, (Function<Unit, SkillEffect>) LevelLayoutC::new);
        factories.put((short) 56, (Function<Unit, SkillEffect>) TableLayoutA::new);
        factories.put((short) 57, (Function<Unit, SkillEffect>) ShapeLayerBuilder::new);
        factories.put((short) 58, (Function<Unit, SkillEffect>) SkillEffectType58::new);
        factories.put((short) 59, (Function<Unit, SkillEffect>) SceneBuilder2::new);
        factories.put((short) 60, (Function<Unit, SkillEffect>) SkillEffectType60::new);
        factories.put((short) 61, (Function<Unit, SkillEffect>) SkillEffectType61::new);
        factories.put((short) 62, (Function<Unit, SkillEffect>) SkillEffectType62::new);
        factories.put((short) 63, (Function<Unit, SkillEffect>) ComboSequence::new);
        factories.put((short) 64, (Function<Unit, SkillEffect>) SkillEffectType64::new);
        factories.put((short) 65, (Function<Unit, SkillEffect>) SkillEffectType65::new);
        factories.put((short) 66, (Function<Unit, SkillEffect>) SkillEffectType66::new);
        factories.put((short) 67, (Function<Unit, SkillEffect>) SkillEffectType67::new);
        factories.put((short) 68, (Function<Unit, SkillEffect>) SkillEffectType68::new);
        factories.put((short) 69, (Function<Unit, SkillEffect>) SkillEffectType69::new);
        factories.put((short) 70, (Function<Unit, SkillEffect>) SkillEffectType70::new);
        factories.put((short) 71, (Function<Unit, SkillEffect>) SkillEffectType71::new);
        factories.put((short) 72, (Function<Unit, SkillEffect>) SkillEffectType72::new);
        factories.put((short) 73, (Function<Unit, SkillEffect>) HudLayoutBuilder::new);
        factories.put((short) 74, (Function<Unit, SkillEffect>) SkillEffectType74::new);
        factories.put((short) 75, (Function<Unit, SkillEffect>) SkillEffectType75::new);
        factories.put((short) 76, (Function<Unit, SkillEffect>) SkillEffectType76::new);
        factories.put((short) 77, (Function<Unit, SkillEffect>) AmbientSceneA::new);
        factories.put((short) 78, (Function<Unit, SkillEffect>) SkillEffectType78::new);
        factories.put((short) 79, (Function<Unit, SkillEffect>) FarmLayoutScreen::new);
        factories.put((short) 80, (Function<Unit, SkillEffect>) ForestSceneBuilder::new);
        factories.put((short) 81, (Function<Unit, SkillEffect>) FlameEffectStage::new);
        factories.put((short) 82, (Function<Unit, SkillEffect>) SkillEffectType82::new);
        factories.put((short) 83, (Function<Unit, SkillEffect>) SkillEffectType83::new);
        factories.put((short) 84, (Function<Unit, SkillEffect>) SkillEffectType84::new);
        factories.put((short) 85, (Function<Unit, SkillEffect>) StageFlashEffect::new);
        factories.put((short) 86, (Function<Unit, SkillEffect>) SkillEffectType86::new);
        factories.put((short) 87, (Function<Unit, SkillEffect>) SkillEffectType87::new);
        factories.put((short) 88, (Function<Unit, SkillEffect>) SkillEffectType88::new);
        factories.put((short) 89, (Function<Unit, SkillEffect>) ForestLayer::new);
        factories.put((short) 90, (Function<Unit, SkillEffect>) AmbientEffectState::new);
        factories.put((short) 91, (Function<Unit, SkillEffect>) SkillEffectType91::new);
        factories.put((short) 92, (Function<Unit, SkillEffect>) StageLayout::new);
        factories.put((short) 93, (Function<Unit, SkillEffect>) ShopPanelBuilder::new);
        factories.put((short) 94, (Function<Unit, SkillEffect>) EffectChainTwentyOne::new);
        factories.put((short) 95, (Function<Unit, SkillEffect>) SkillEffectType95::new);
        factories.put((short) 96, (Function<Unit, SkillEffect>) SkillEffectType96::new);
        factories.put((short) 97, (Function<Unit, SkillEffect>) EffectChainThirty::new);
        factories.put((short) 98, (Function<Unit, SkillEffect>) SkillEffectType98::new);
        factories.put((short) 99, (Function<Unit, SkillEffect>) IntroSequenceBuilder::new);
        factories.put((short) 100, (Function<Unit, SkillEffect>) SkillEffectType100::new);
        factories.put((short) 101, (Function<Unit, SkillEffect>) SkillEffectType101::new);
        factories.put((short) 102, (Function<Unit, SkillEffect>) ChainLayoutPresetD::new);
        factories.put((short) 103, (Function<Unit, SkillEffect>) LevelLayoutA::new);
        factories.put((short) 104, (Function<Unit, SkillEffect>) ShimmerEffectBuilder::new);
        factories.put((short) 105, (Function<Unit, SkillEffect>) SkillEffectType105::new);
        factories.put((short) 106, (Function<Unit, SkillEffect>) EffectLayerBuilder::new);
        factories.put((short) 107, (Function<Unit, SkillEffect>) SkillEffectType107::new);
        factories.put((short) 108, (Function<Unit, SkillEffect>) SkillEffectType108::new);
        factories.put((short) 109, (Function<Unit, SkillEffect>) SkillEffectType109::new);
        factories.put((short) 110, (Function<Unit, SkillEffect>) SkillEffectType110::new);
        factories.put((short) 111, (Function<Unit, SkillEffect>) SkillEffectType111::new);
        factories.put((short) 112, (Function<Unit, SkillEffect>) SkillEffectType112::new);
        // Id 1034 reuses SkillEffectType113 through its own put, so the two ids stay linked only
        // as long as both puts name this class.
        factories.put((short) 113, (Function<Unit, SkillEffect>) SkillEffectType113::new);
        factories.put((short) 114, (Function<Unit, SkillEffect>) SkillEffectType114::new);
        factories.put((short) 115, (Function<Unit, SkillEffect>) SkillEffectType115::new);
        // SkillEffectType116 also backs ids 1058 and 1092. That makes three separate entries
        // building one class, and each must be changed on its own.
        factories.put((short) 116, (Function<Unit, SkillEffect>) SkillEffectType116::new);
        factories.put((short) 117, (Function<Unit, SkillEffect>) TerrainLayerBuilder::new);
        factories.put((short) 118, (Function<Unit, SkillEffect>) SkillEffectType118::new);
        factories.put((short) 119, (Function<Unit, SkillEffect>) BasicEffectBuilder::new);
        factories.put((short) 120, (Function<Unit, SkillEffect>) ChainBuilder::new);
        factories.put((short) 121, (Function<Unit, SkillEffect>) SkillEffectType121::new);
        factories.put((short) 122, (Function<Unit, SkillEffect>) GlowScene::new);
        factories.put((short) 123, (Function<Unit, SkillEffect>) SkillEffectType123::new);
        factories.put((short) 124, (Function<Unit, SkillEffect>) SparkScene::new);
        factories.put((short) 125, (Function<Unit, SkillEffect>) SkillEffectType125::new);
        factories.put((short) 126, (Function<Unit, SkillEffect>) SkillEffectType126::new);
        factories.put((short) 127, (Function<Unit, SkillEffect>) TimelineBuilder::new);
        factories.put((short) 128, (Function<Unit, SkillEffect>) SkillEffectType128::new);
        factories.put((short) 129, (Function<Unit, SkillEffect>) SkillEffectType129::new);
        factories.put((short) 130, (Function<Unit, SkillEffect>) SkillEffectType130::new);
        factories.put((short) 131, (Function<Unit, SkillEffect>) SkillEffectType131::new);
        factories.put((short) 132, (Function<Unit, SkillEffect>) CaveStage::new);
        factories.put((short) 133, (Function<Unit, SkillEffect>) SkillEffectType133::new);
        factories.put((short) 134, (Function<Unit, SkillEffect>) SkillEffectType134::new);
        factories.put((short) 135, (Function<Unit, SkillEffect>) SkillEffectType135::new);
        factories.put((short) 136, (Function<Unit, SkillEffect>) SkillEffectType136::new);
        // ScenarioBuilder is put again under id 1037, so both ids construct the same class from
        // separate entries.
        factories.put((short) 137, (Function<Unit, SkillEffect>) ScenarioBuilder::new);
        factories.put((short) 138, (Function<Unit, SkillEffect>) SkillEffectType138::new);
        factories.put((short) 139, (Function<Unit, SkillEffect>) SkillEffectType139::new);
        factories.put((short) 140, (Function<Unit, SkillEffect>) SkillEffectType140::new);
        factories.put((short) 141, (Function<Unit, SkillEffect>) LevelBuilder::new);
        factories.put((short) 142, (Function<Unit, SkillEffect>) SkillEffectType142::new);
        factories.put((short) 143, (Function<Unit, SkillEffect>) ScreenLayoutBuilder::new);
        factories.put((short) 144, (Function<Unit, SkillEffect>) GameScreenLoader::new);
        factories.put((short) 145, (Function<Unit, SkillEffect>) SkillEffectType145::new);
        factories.put((short) 146, (Function<Unit, SkillEffect>) GraphBuilder::new);
        factories.put((short) 147, (Function<Unit, SkillEffect>) EffectChainInit::new);
        factories.put((short) 148, (Function<Unit, SkillEffect>) SpawnFlashEffect::new);
        factories.put((short) 149, (Function<Unit, SkillEffect>) SkillEffectType149::new);
        factories.put((short) 150, (Function<Unit, SkillEffect>) ToolbarLayoutBuilder::new);
        factories.put((short) 151, (Function<Unit, SkillEffect>) SkillEffectType151::new);
        factories.put((short) 152, (Function<Unit, SkillEffect>) SkillEffectType152::new);
        // SkillEffectType153 is also registered for ids 1009, 1028 and 1029, four ids in all. Each
        // of those puts names the class directly and does not copy this entry.
        factories.put((short) 153, (Function<Unit, SkillEffect>) SkillEffectType153::new);
        factories.put((short) 154, (Function<Unit, SkillEffect>) SkillEffectType154::new);
        factories.put((short) 155, (Function<Unit, SkillEffect>) SkillEffectType155::new);
        factories.put((short) 156, (Function<Unit, SkillEffect>) SkillEffectType156::new);
        factories.put((short) 157, (Function<Unit, SkillEffect>) SceneBuilder3::new);
        factories.put((short) 158, (Function<Unit, SkillEffect>) SkillEffectType158::new);
        factories.put((short) 159, (Function<Unit, SkillEffect>) FieldLevelBuilder::new);
        factories.put((short) 160, (Function<Unit, SkillEffect>) ShrineLayout::new);
        factories.put((short) 161, (Function<Unit, SkillEffect>) CaveLayer::new);
        factories.put((short) 162, (Function<Unit, SkillEffect>) SkillEffectType162::new);
        factories.put((short) 163, (Function<Unit, SkillEffect>) SkillEffectType163::new);
        factories.put((short) 164, (Function<Unit, SkillEffect>) SmokeLayer::new);
        factories.put((short) 165, (Function<Unit, SkillEffect>) SkillEffectType165::new);
        factories.put((short) 166, (Function<Unit, SkillEffect>) SkillEffectType166::new);
        factories.put((short) 167, (Function<Unit, SkillEffect>) SkillEffectType167::new);
        // Ids 1042 and 1043 both reuse SkillEffectType168 through their own puts further down.
        factories.put((short) 168, (Function<Unit, SkillEffect>) SkillEffectType168::new);
        factories.put((short) 169, (Function<Unit, SkillEffect>) ChainLayoutPresetA::new);
        factories.put((short) 170, (Function<Unit, SkillEffect>) SkillEffectType170::new);
        factories.put((short) 171, (Function<Unit, SkillEffect>) SkillEffectType171::new);
        factories.put((short) 172, (Function<Unit, SkillEffect>) SceneBuilderOne::new);
        factories.put((short) 173, (Function<Unit, SkillEffect>) SkillEffectType173::new);
        factories.put((short) 174, (Function<Unit, SkillEffect>) GhostPanel::new);
        factories.put((short) 175, (Function<Unit, SkillEffect>) SkillEffectType175::new);
        factories.put((short) 176, (Function<Unit, SkillEffect>) SkillEffectType176::new);
        factories.put((short) 177, (Function<Unit, SkillEffect>) CutsceneBuilder::new);
        factories.put((short) 178, (Function<Unit, SkillEffect>) ChainLayoutPresetC::new);
        factories.put((short) 179, (Function<Unit, SkillEffect>) SkillEffectType179::new);
        factories.put((short) 180, (Function<Unit, SkillEffect>) SkillEffectType180::new);
        factories.put((short) 181, (Function<Unit, SkillEffect>) SkillEffectType181::new);
        factories.put((short) 182, (Function<Unit, SkillEffect>) SkillEffectType182::new);
        factories.put((short) 183, (Function<Unit, SkillEffect>) SkillEffectType183::new);
        factories.put((short) 184, (Function<Unit, SkillEffect>) SkillEffectType184::new);
        factories.put((short) 185, (Function<Unit, SkillEffect>) SparkEffectBuilder::new);
        factories.put((short) 186, (Function<Unit, SkillEffect>) SkillEffectType186::new);
        factories.put((short) 187, (Function<Unit, SkillEffect>) SkillEffectType187::new);
        factories.put((short) 188, (Function<Unit, SkillEffect>) SceneBuilder::new);
        factories.put((short) 189, (Function<Unit, SkillEffect>) SkillEffectType189::new);
        factories.put((short) 190, (Function<Unit, SkillEffect>) SkillEffectType190::new);
        factories.put((short) 191, (Function<Unit, SkillEffect>) AnimationSequence::new);
        factories.put((short) 192, (Function<Unit, SkillEffect>) BuildSequenceA::new);
        factories.put((short) 193, (Function<Unit, SkillEffect>) SkillEffectType193::new);
        factories.put((short) 194, (Function<Unit, SkillEffect>) SkillEffectType194::new);
        factories.put((short) 195, (Function<Unit, SkillEffect>) SceneBuilderTwo::new);
        factories.put((short) 196, (Function<Unit, SkillEffect>) SmokeEffect::new);
        factories.put((short) 197, (Function<Unit, SkillEffect>) SceneBuilderThree2::new);
        factories.put((short) 198, (Function<Unit, SkillEffect>) EffectBuilder::new);
        factories.put((short) 199, (Function<Unit, SkillEffect>) BackgroundScreen::new);
        factories.put((short) 200, (Function<Unit, SkillEffect>) Pipeline::new);
        factories.put((short) 201, (Function<Unit, SkillEffect>) SkillEffectType201::new);
        factories.put((short) 202, (Function<Unit, SkillEffect>) SkillEffectType202::new);
        factories.put((short) 203, (Function<Unit, SkillEffect>) SkillEffectType203::new);
        factories.put((short) 204, (Function<Unit, SkillEffect>) SkillEffectType204::new);
        factories.put((short) 205, (Function<Unit, SkillEffect>) SkillEffectType205::new);
        factories.put((short) 206, (Function<Unit, SkillEffect>) EffectPresetOne::new);
        factories.put((short) 207, (Function<Unit, SkillEffect>) VictoryScene::new);
        factories.put((short) 208, (Function<Unit, SkillEffect>) CompositeEffectBuilder::new);
        factories.put((short) 209, (Function<Unit, SkillEffect>) SkillEffectType209::new);
        factories.put((short) 210, (Function<Unit, SkillEffect>) SkillEffectType210::new);
        factories.put((short) 211, (Function<Unit, SkillEffect>) SkillEffectType211::new);
        factories.put((short) 212, (Function<Unit, SkillEffect>) FilterChainBuilderB::new);
        factories.put((short) 213, (Function<Unit, SkillEffect>) SkillEffectType213::new);
        factories.put((short) 214, (Function<Unit, SkillEffect>) SkillEffectType214::new);
        factories.put((short) 215, (Function<Unit, SkillEffect>) SkillEffectType215::new);
        factories.put((short) 216, (Function<Unit, SkillEffect>) ComboLayoutA::new);
        factories.put((short) 217, (Function<Unit, SkillEffect>) SceneFactory::new);
        factories.put((short) 218, (Function<Unit, SkillEffect>) CanopyStage::new);
        factories.put((short) 219, (Function<Unit, SkillEffect>) BattleLayoutC::new);
        factories.put((short) 220, (Function<Unit, SkillEffect>) SkillEffectType220::new);
        // Id 3221 gets this class through an explicit put. The catalog loop would copy from 221
        // only when card 221 exists and shares 3221's category, but the explicit put makes the
        // link unconditional.
        factories.put((short) 221, (Function<Unit, SkillEffect>) SkillEffectType221::new);
        factories.put((short) 222, (Function<Unit, SkillEffect>) SmokeScene::new);
        factories.put((short) 223, (Function<Unit, SkillEffect>) SkillEffectType223::new);
        factories.put((short) 224, (Function<Unit, SkillEffect>) SkillEffectType224::new);
        factories.put((short) 225, (Function<Unit, SkillEffect>) ChainBuilder3::new);
        // SmokeScene2 is registered again for id 1044 by a separate put.
        factories.put((short) 226, (Function<Unit, SkillEffect>) SmokeScene2::new);
        factories.put((short) 227, (Function<Unit, SkillEffect>) SkillEffectType227::new);
        factories.put((short) 228, (Function<Unit, SkillEffect>) SkillEffectType228::new);
        factories.put((short) 229, (Function<Unit, SkillEffect>) SkillEffectType229::new);
        factories.put((short) 230, (Function<Unit, SkillEffect>) SkillEffectType230::new);
        factories.put((short) 231, (Function<Unit, SkillEffect>) SkillEffectType231::new);
        factories.put((short) 232, (Function<Unit, SkillEffect>) SkillEffectType232::new);
        factories.put((short) 233, (Function<Unit, SkillEffect>) SkillEffectType233::new);
        factories.put((short) 234, (Function<Unit, SkillEffect>) SkillEffectType234::new);
        factories.put((short) 235, (Function<Unit, SkillEffect>) SkillEffectType235::new);
        factories.put((short) 236, (Function<Unit, SkillEffect>) SkillEffectType236::new);
        factories.put((short) 237, (Function<Unit, SkillEffect>) SkillEffectType237::new);
        factories.put((short) 238, (Function<Unit, SkillEffect>) LevelLayoutB::new);
        factories.put((short) 239, (Function<Unit, SkillEffect>) SkillEffectType239::new);
        factories.put((short) 240, (Function<Unit, SkillEffect>) SkillEffectType240::new);
        factories.put((short) 241, (Function<Unit, SkillEffect>) AmbientSceneB::new);
        factories.put((short) 242, (Function<Unit, SkillEffect>) SkillEffectType242::new);
        factories.put((short) 243, (Function<Unit, SkillEffect>) SkillEffectType243::new);
        factories.put((short) 244, (Function<Unit, SkillEffect>) SkillEffectType244::new);
        factories.put((short) 245, (Function<Unit, SkillEffect>) SkillEffectType245::new);
        factories.put((short) 246, (Function<Unit, SkillEffect>) SkillEffectType246::new);
        factories.put((short) 247, (Function<Unit, SkillEffect>) SkillEffectType247::new);
        factories.put((short) 248, (Function<Unit, SkillEffect>) SkillEffectType248::new);
        factories.put((short) 249, (Function<Unit, SkillEffect>) BuildStageSix::new);
        factories.put((short) 250, (Function<Unit, SkillEffect>) EffectChainTen::new);
        factories.put((short) 251, (Function<Unit, SkillEffect>) SkillEffectType251::new);
        factories.put((short) 252, (Function<Unit, SkillEffect>) SkillEffectType252::new);
        factories.put((short) 253, (Function<Unit, SkillEffect>) SkillEffectType253::new);
        factories.put((short) 254, (Function<Unit, SkillEffect>) CloudBuilder::new);
        factories.put((short) 255, (Function<Unit, SkillEffect>) StageLayoutB::new);
        factories.put((short) 256, (Function<Unit, SkillEffect>) GlowEffect::new);
        factories.put((short) 257, (Function<Unit, SkillEffect>) SkillEffectType257::new);
        factories.put((short) 258, (Function<Unit, SkillEffect>) SkillEffectType258::new);
        factories.put((short) 259, (Function<Unit, SkillEffect>) LayoutSceneTwo::new);
        factories.put((short) 260, (Function<Unit, SkillEffect>) ComplexEffectBuilder::new);
        factories.put((short) 261, (Function<Unit, SkillEffect>) SkillEffectType261::new);
        factories.put((short) 262, (Function<Unit, SkillEffect>) SkillEffectType262::new);
        factories.put((short) 263, (Function<Unit, SkillEffect>) EffectPresetTwo::new);
        factories.put((short) 264, (Function<Unit, SkillEffect>) SkillEffectType264::new);
        factories.put((short) 265, (Function<Unit, SkillEffect>) PanelBuilderA::new);
        factories.put((short) 266, (Function<Unit, SkillEffect>) SkillEffectType266::new);
        factories.put((short) 267, (Function<Unit, SkillEffect>) NullSkill::new);
        factories.put((short) 268, (Function<Unit, SkillEffect>) SkillEffectType268::new);
        factories.put((short) 269, (Function<Unit, SkillEffect>) SkillEffectType269::new);
        factories.put((short) 270, (Function<Unit, SkillEffect>) SkillEffectType270::new);
        factories.put((short) 271, (Function<Unit, SkillEffect>) SkillEffectType271::new);
        factories.put((short) 272, (Function<Unit, SkillEffect>) SkillEffectType272::new);
        factories.put((short) 273, (Function<Unit, SkillEffect>) SkillEffectType273::new);
        factories.put((short) 274, (Function<Unit, SkillEffect>) SkillEffectType274::new);
        factories.put((short) 275, (Function<Unit, SkillEffect>) SkillEffectType275::new);
        factories.put((short) 276, (Function<Unit, SkillEffect>) SkillEffectType276::new);
        factories.put((short) 277, (Function<Unit, SkillEffect>) ForestLayout::new);
        factories.put((short) 278, (Function<Unit, SkillEffect>) SkillEffectType278::new);
        factories.put((short) 279, (Function<Unit, SkillEffect>) ForestStage::new);
        factories.put((short) 280, (Function<Unit, SkillEffect>) SkillEffectType280::new);
        factories.put((short) 281, (Function<Unit, SkillEffect>) SkillEffectType281::new);
        factories.put((short) 282, (Function<Unit, SkillEffect>) SkillEffectType282::new);
        factories.put((short) 283, (Function<Unit, SkillEffect>) SpreadSpellBuilder::new);
        factories.put((short) 284, (Function<Unit, SkillEffect>) PanelBuilder::new);
        factories.put((short) 285, (Function<Unit, SkillEffect>) SkillEffectType285::new);
        factories.put((short) 286, (Function<Unit, SkillEffect>) SkillEffectType286::new);
        factories.put((short) 287, (Function<Unit, SkillEffect>) ComboSkill::new);
        factories.put((short) 288, (Function<Unit, SkillEffect>) SkillEffectType288::new);
        factories.put((short) 289, (Function<Unit, SkillEffect>) SkillEffectType289::new);
        factories.put((short) 290, (Function<Unit, SkillEffect>) ModeDelegator::new);
        factories.put((short) 291, (Function<Unit, SkillEffect>) SkillEffectType291::new);
        factories.put((short) 292, (Function<Unit, SkillEffect>) SkillEffectType292::new);
        factories.put((short) 293, (Function<Unit, SkillEffect>) SkillEffectType293::new);
        factories.put((short) 294, (Function<Unit, SkillEffect>) SkillEffectType294::new);
        factories.put((short) 295, (Function<Unit, SkillEffect>) ArenaLayout2::new);
        factories.put((short) 296, (Function<Unit, SkillEffect>) SkillEffectType296::new);
        factories.put((short) 297, (Function<Unit, SkillEffect>) FireSpellBuilder::new);
        factories.put((short) 298, (Function<Unit, SkillEffect>) SpringEffectState::new);
        factories.put((short) 299, (Function<Unit, SkillEffect>) Preset2Builder::new);
        factories.put((short) 300, (Function<Unit, SkillEffect>) SkillEffectType300::new);
        factories.put((short) 301, (Function<Unit, SkillEffect>) LevelBuilder2::new);
        factories.put((short) 302, (Function<Unit, SkillEffect>) SkillEffectType302::new);
        factories.put((short) 303, (Function<Unit, SkillEffect>) BurstEffectSequence::new);
        factories.put((short) 304, (Function<Unit, SkillEffect>) DelightEffectPage::new);
        factories.put((short) 305, (Function<Unit, SkillEffect>) SkillEffectType305::new);
        factories.put((short) 306, (Function<Unit, SkillEffect>) DeepLayerBuilder::new);
        factories.put((short) 307, (Function<Unit, SkillEffect>) SkillEffectType307::new);
        factories.put((short) 308, (Function<Unit, SkillEffect>) SkillEffectType308::new);
        factories.put((short) 309, (Function<Unit, SkillEffect>) SkillEffectType309::new);
        factories.put((short) 310, (Function<Unit, SkillEffect>) SkillEffectType310::new);
        factories.put((short) 311, (Function<Unit, SkillEffect>) SkillEffectType311::new);
        factories.put((short) 312, (Function<Unit, SkillEffect>) HudPanelBuilderA::new);
        factories.put((short) 313, (Function<Unit, SkillEffect>) GrassLevelBuilder::new);
        factories.put((short) 314, (Function<Unit, SkillEffect>) SkillEffectType314::new);
        factories.put((short) 315, (Function<Unit, SkillEffect>) SkillEffectType315::new);
        factories.put((short) 316, (Function<Unit, SkillEffect>) SkillEffectType316::new);
        factories.put((short) 317, (Function<Unit, SkillEffect>) LevelOneBuilder::new);
        factories.put((short) 318, (Function<Unit, SkillEffect>) SkillEffectType318::new);
        factories.put((short) 319, (Function<Unit, SkillEffect>) ReverbChainBuilder::new);
        factories.put((short) 320, (Function<Unit, SkillEffect>) WaveTimelineA::new);
        factories.put((short) 321, (Function<Unit, SkillEffect>) ButtonLayout::new);
        factories.put((short) 322, (Function<Unit, SkillEffect>) StageLayoutA::new);
        factories.put((short) 323, (Function<Unit, SkillEffect>) SkillEffectType323::new);
        factories.put((short) 324, (Function<Unit, SkillEffect>) ForestScene::new);
        factories.put((short) 325, (Function<Unit, SkillEffect>) SkillEffectType325::new);
        factories.put((short) 326, (Function<Unit, SkillEffect>) SkillEffectType326::new);
        factories.put((short) 327, (Function<Unit, SkillEffect>) FlameEffectBuilder::new);
        factories.put((short) 328, (Function<Unit, SkillEffect>) SkillEffectType328::new);
        factories.put((short) 329, (Function<Unit, SkillEffect>) SkillEffectType329::new);
        factories.put((short) 330, (Function<Unit, SkillEffect>) SkillEffectType330::new);
        factories.put((short) 331, (Function<Unit, SkillEffect>) AnimationBuilder::new);
        factories.put((short) 332, (Function<Unit, SkillEffect>) SkillEffectType332::new);
        factories.put((short) 333, (Function<Unit, SkillEffect>) SkillEffectType333::new);
        factories.put((short) 334, (Function<Unit, SkillEffect>) StageTwoScene::new);
        factories.put((short) 335, (Function<Unit, SkillEffect>) ChainLayoutPresetB::new);
        factories.put((short) 336, (Function<Unit, SkillEffect>) SkillEffectType336::new);
        factories.put((short) 337, (Function<Unit, SkillEffect>) EffectPresetThree::new);
        factories.put((short) 338, (Function<Unit, SkillEffect>) SkillEffectType338::new);
        factories.put((short) 339, (Function<Unit, SkillEffect>) SkillEffectType339::new);
        // SkillEffectType340 is the class reused most often: ids 1019 through 1023 each name it in
        // their own put, making six entries for one class. Retargeting the group means editing
        // every one of those puts.
        factories.put((short) 340, (Function<Unit, SkillEffect>) SkillEffectType340::new);
        factories.put((short) 341, (Function<Unit, SkillEffect>) EffectChainTask::new);
        factories.put((short) 342, (Function<Unit, SkillEffect>) HudPulseScene::new);
        factories.put((short) 343, (Function<Unit, SkillEffect>) GlowEffectBuilder2::new);
        factories.put((short) 344, (Function<Unit, SkillEffect>) SkillEffectType344::new);
        factories.put((short) 345, (Function<Unit, SkillEffect>) WorldMapBuilder::new);
        factories.put((short) 346, (Function<Unit, SkillEffect>) SkillEffectType346::new);
        // HighlightOverlay also backs id 1067 and, explicitly, id 3347. For 3347 the explicit put
        // takes precedence over any copy the catalog loop would otherwise make from 347.
        factories.put((short) 347, (Function<Unit, SkillEffect>) HighlightOverlay::new);
        factories.put((short) 348, (Function<Unit, SkillEffect>) SkillEffectType348::new);
        factories.put((short) 349, (Function<Unit, SkillEffect>) StageOneScene::new);
        factories.put((short) 350, (Function<Unit, SkillEffect>) ChainedPanelFactory::new);
        factories.put((short) 351, (Function<Unit, SkillEffect>) SkillEffectType351::new);
        factories.put((short) 352, (Function<Unit, SkillEffect>) LevelThreeBuilder::new);
        factories.put((short) 353, (Function<Unit, SkillEffect>) SkillEffectType353::new);
        factories.put((short) 354, (Function<Unit, SkillEffect>) SkillEffectType354::new);
        factories.put((short) 355, (Function<Unit, SkillEffect>) SkillEffectType355::new);
        factories.put((short) 356, (Function<Unit, SkillEffect>) EffectChainPage::new);
        factories.put((short) 357, (Function<Unit, SkillEffect>) EffectBuilder2::new);
        factories.put((short) 358, (Function<Unit, SkillEffect>) FogPanel::new);
        factories.put((short) 359, (Function<Unit, SkillEffect>) RaidEffect::new);
        factories.put((short) 360, (Function<Unit, SkillEffect>) SkillEffectType360::new);
        factories.put((short) 361, (Function<Unit, SkillEffect>) SkillEffectType361::new);
        factories.put((short) 362, (Function<Unit, SkillEffect>) ExplosionEffect::new);
        factories.put((short) 363, (Function<Unit, SkillEffect>) SkillEffectType363::new);
        factories.put((short) 364, (Function<Unit, SkillEffect>) SkillEffectType364::new);
        factories.put((short) 365, (Function<Unit, SkillEffect>) SkillEffectType365::new);
        factories.put((short) 366, (Function<Unit, SkillEffect>) SkillEffectType366::new);
        factories.put((short) 367, (Function<Unit, SkillEffect>) SkillEffectType367::new);
        factories.put((short) 368, (Function<Unit, SkillEffect>) SkillEffectType368::new);
        factories.put((short) 369, (Function<Unit, SkillEffect>) SkillEffectType369::new);
        factories.put((short) 370, (Function<Unit, SkillEffect>) LevelPresetBuilder::new);
        factories.put((short) 371, (Function<Unit, SkillEffect>) SkillEffectType371::new);
        factories.put((short) 372, (Function<Unit, SkillEffect>) SkillEffectType372::new);
        factories.put((short) 373, (Function<Unit, SkillEffect>) FogEffectBuilder::new);
        factories.put((short) 374, (Function<Unit, SkillEffect>) SkillEffectType374::new);
        factories.put((short) 375, (Function<Unit, SkillEffect>) SkillEffectType375::new);
        factories.put((short) 376, (Function<Unit, SkillEffect>) SkillEffectType376::new);
        factories.put((short) 377, (Function<Unit, SkillEffect>) SkillEffectType377::new);
        factories.put((short) 378, (Function<Unit, SkillEffect>) SkillEffectType378::new);
        factories.put((short) 379, (Function<Unit, SkillEffect>) SkillEffectType379::new);
        factories.put((short) 380, (Function<Unit, SkillEffect>) ChainBuilder2::new);
        factories.put((short) 381, (Function<Unit, SkillEffect>) SkillEffectType381::new);
        factories.put((short) 382, (Function<Unit, SkillEffect>) BattleLayoutA::new);
        factories.put((short) 383, (Function<Unit, SkillEffect>) SkillEffectType383::new);
        factories.put((short) 384, (Function<Unit, SkillEffect>) PatternSpawner::new);
        factories.put((short) 385, (Function<Unit, SkillEffect>) SkillEffectType385::new);
        factories.put((short) 386, (Function<Unit, SkillEffect>) SkillEffectType386::new);
        factories.put((short) 387, (Function<Unit, SkillEffect>) SkillEffectType387::new);
        factories.put((short) 388, (Function<Unit, SkillEffect>) SkillEffectType388::new);
        factories.put((short) 389, (Function<Unit, SkillEffect>) SkillEffectType389::new);
        factories.put((short) 390, (Function<Unit, SkillEffect>) IntroSequence::new);
        factories.put((short) 391, (Function<Unit, SkillEffect>) SkillEffectType391::new);
        factories.put((short) 392, (Function<Unit, SkillEffect>) SkillEffectType392::new);
        factories.put((short) 393, (Function<Unit, SkillEffect>) SkillEffectType393::new);
        factories.put((short) 394, (Function<Unit, SkillEffect>) SkillEffectType394::new);
        factories.put((short) 395, (Function<Unit, SkillEffect>) ParticleBuilder::new);
        factories.put((short) 396, (Function<Unit, SkillEffect>) SkillEffectType396::new);
        factories.put((short) 397, (Function<Unit, SkillEffect>) SkillEffectType397::new);
        factories.put((short) 398, (Function<Unit, SkillEffect>) SkillEffectType398::new);
        factories.put((short) 399, (Function<Unit, SkillEffect>) PipelineBuilder::new);
        factories.put((short) 400, (Function<Unit, SkillEffect>) SkillEffectType400::new);
        factories.put((short) 401, (Function<Unit, SkillEffect>) SkillEffectType401::new);
        factories.put((short) 402, (Function<Unit, SkillEffect>) SkillEffectType402::new);
        factories.put((short) 403, (Function<Unit, SkillEffect>) SkillEffectType403::new);
        factories.put((short) 404, (Function<Unit, SkillEffect>) SkillEffectType404::new);
        factories.put((short) 405, (Function<Unit, SkillEffect>) SkillEffectType405::new);
        factories.put((short) 406, (Function<Unit, SkillEffect>) SkillEffectType406::new);
        factories.put((short) 407, (Function<Unit, SkillEffect>) SpawnerLevelBuilder::new);
        factories.put((short) 408, (Function<Unit, SkillEffect>) IntroEffect::new);
        factories.put((short) 409, (Function<Unit, SkillEffect>) SkillEffectType409::new);
        factories.put((short) 410, (Function<Unit, SkillEffect>) SkillEffectType410::new);
        factories.put((short) 411, (Function<Unit, SkillEffect>) SkillEffectType411::new);
        factories.put((short) 412, (Function<Unit, SkillEffect>) ForestStage2::new);
        factories.put((short) 413, (Function<Unit, SkillEffect>) SkillEffectType413::new);
        factories.put((short) 414, (Function<Unit, SkillEffect>) SkillEffectType414::new);
        factories.put((short) 415, (Function<Unit, SkillEffect>) SkillEffectType415::new);
        factories.put((short) 416, (Function<Unit, SkillEffect>) SkillEffectType416::new);
        factories.put((short) 417, (Function<Unit, SkillEffect>) SkillEffectType417::new);
        factories.put((short) 418, (Function<Unit, SkillEffect>) ComboLayoutB::new);
        factories.put((short) 419, (Function<Unit, SkillEffect>) SkillEffectType419::new);
        factories.put((short) 420, (Function<Unit, SkillEffect>) HudBarScene::new);
        factories.put((short) 421, (Function<Unit, SkillEffect>) SkillEffectType421::new);
        factories.put((short) 422, (Function<Unit, SkillEffect>) SkillEffectType422::new);
        factories.put((short) 423, (Function<Unit, SkillEffect>) FlameEffect::new);
        factories.put((short) 424, (Function<Unit, SkillEffect>) EffectBuilder3::new);
        factories.put((short) 425, (Function<Unit, SkillEffect>) SkillEffectType425::new);
        factories.put((short) 426, (Function<Unit, SkillEffect>) HudBuilder::new);
        factories.put((short) 427, (Function<Unit, SkillEffect>) SkillEffectType427::new);
        factories.put((short) 428, (Function<Unit, SkillEffect>) SkillEffectType428::new);
        factories.put((short) 429, (Function<Unit, SkillEffect>) AnimationSequenceScreen::new);
        factories.put((short) 430, (Function<Unit, SkillEffect>) LayoutSceneOne::new);
        factories.put((short) 431, (Function<Unit, SkillEffect>) CrateEffectSequence::new);
        factories.put((short) 432, (Function<Unit, SkillEffect>) ShopScene2::new);
        factories.put((short) 433, (Function<Unit, SkillEffect>) SkillEffectType433::new);
        factories.put((short) 434, (Function<Unit, SkillEffect>) SkillEffectType434::new);
        factories.put((short) 435, (Function<Unit, SkillEffect>) SkillEffectType435::new);
        factories.put((short) 436, (Function<Unit, SkillEffect>) RollSkill::new);
        factories.put((short) 437, (Function<Unit, SkillEffect>) SkillEffectType437::new);
        factories.put((short) 438, (Function<Unit, SkillEffect>) StageBuilder::new);
        factories.put((short) 439, (Function<Unit, SkillEffect>) SkillEffectType439::new);
        factories.put((short) 440, (Function<Unit, SkillEffect>) SkillEffectType440::new);
        factories.put((short) 441, (Function<Unit, SkillEffect>) SkillEffectType441::new);
        factories.put((short) 442, (Function<Unit, SkillEffect>) SkillEffectType442::new);
        factories.put((short) 443, (Function<Unit, SkillEffect>) SkillEffectType443::new);
        factories.put((short) 444, (Function<Unit, SkillEffect>) SkillEffectType444::new);
        factories.put((short) 445, (Function<Unit, SkillEffect>) SkillEffectType445::new);
        factories.put((short) 446, (Function<Unit, SkillEffect>) SkillEffectType446::new);
        factories.put((short) 447, (Function<Unit, SkillEffect>) SkillEffectType447::new);
        factories.put((short) 448, (Function<Unit, SkillEffect>) ParticleSmokeEffect::new);
        factories.put((short) 449, (Function<Unit, SkillEffect>) SkillEffectType449::new);
        factories.put((short) 450, (Function<Unit, SkillEffect>) ChiptuneLeadBuilder::new);
        factories.put((short) 451, (Function<Unit, SkillEffect>) SceneLayoutBuilder::new);
        factories.put((short) 452, (Function<Unit, SkillEffect>) SkillEffectType452::new);
        factories.put((short) 453, (Function<Unit, SkillEffect>) SkillEffectType453::new);
        factories.put((short) 454, (Function<Unit, SkillEffect>) SkillEffectType454::new);
        factories.put((short) 455, (Function<Unit, SkillEffect>) SceneBuilderTwo2::new);
        factories.put((short) 456, (Function<Unit, SkillEffect>) BattleIntroState::new);
        factories.put((short) 457, (Function<Unit, SkillEffect>) SkillEffectType457::new);
        factories.put((short) 458, (Function<Unit, SkillEffect>) DesertStage::new);
        factories.put((short) 459, (Function<Unit, SkillEffect>) SkillEffectType459::new);
        factories.put((short) 460, (Function<Unit, SkillEffect>) SkillEffectType460::new);
        factories.put((short) 461, (Function<Unit, SkillEffect>) MagicPanel::new);
        factories.put((short) 462, (Function<Unit, SkillEffect>) SkillEffectType462::new);
        factories.put((short) 463, (Function<Unit, SkillEffect>) SkillEffectType463::new);
        factories.put((short) 464, (Function<Unit, SkillEffect>) ProfileLayoutBuilder::new);
        factories.put((short) 465, (Function<Unit, SkillEffect>) SkillEffectType465::new);
        factories.put((short) 466, (Function<Unit, SkillEffect>) SkillEffectType466::new);
        factories.put((short) 467, (Function<Unit, SkillEffect>) BackgroundEffect::new);
        factories.put((short) 468, (Function<Unit, SkillEffect>) SkillEffectType468::new);
        factories.put((short) 469, (Function<Unit, SkillEffect>) SkillEffectType469::new);
        factories.put((short) 470, (Function<Unit, SkillEffect>) SceneChain::new);
        factories.put((short) 471, (Function<Unit, SkillEffect>) SpawnSequenceA::new);
        factories.put((short) 472, (Function<Unit, SkillEffect>) SkillEffectType472::new);
        // ShopLayout is put explicitly for id 3473 too. So 3473 builds a ShopLayout even if the
        // catalog has no card 473, or has one with a different category.
        factories.put((short) 473, (Function<Unit, SkillEffect>) ShopLayout::new);
        factories.put((short) 474, (Function<Unit, SkillEffect>) HudFlashScene::new);
        factories.put((short) 475, (Function<Unit, SkillEffect>) SkillEffectType475::new);
        factories.put((short) 476, (Function<Unit, SkillEffect>) TrunkBuilder::new);
        factories.put((short) 477, (Function<Unit, SkillEffect>) SkillEffectType477::new);
        factories.put((short) 478, (Function<Unit, SkillEffect>) SkillEffectType478::new);
        factories.put((short) 479, (Function<Unit, SkillEffect>) SkillEffectType479::new);
        factories.put((short) 480, (Function<Unit, SkillEffect>) SkillEffectType480::new);
        factories.put((short) 481, (Function<Unit, SkillEffect>) SkillEffectType481::new);
        factories.put((short) 482, (Function<Unit, SkillEffect>) WorldBuilder::new);
        factories.put((short) 483, (Function<Unit, SkillEffect>) SkillEffectType483::new);
        factories.put((short) 484, (Function<Unit, SkillEffect>) SkillEffectType484::new);
        factories.put((short) 485, (Function<Unit, SkillEffect>) ExplosionEffect2::new);
        factories.put((short) 486, (Function<Unit, SkillEffect>) SkillEffectType486::new);
        factories.put((short) 487, (Function<Unit, SkillEffect>) SettingsScene::new);
        factories.put((short) 488, (Function<Unit, SkillEffect>) SkillEffectType488::new);
        factories.put((short) 489, (Function<Unit, SkillEffect>) SkillEffectType489::new);
        factories.put((short) 490, (Function<Unit, SkillEffect>) SkillEffectType490::new);
        factories.put((short) 491, (Function<Unit, SkillEffect>) SkillEffectType491::new);
        factories.put((short) 492, (Function<Unit, SkillEffect>) DesertLayer::new);
        factories.put((short) 493, (Function<Unit, SkillEffect>) SkillEffectType493::new);
        factories.put((short) 494, (Function<Unit, SkillEffect>) SkillEffectType494::new);
        factories.put((short) 495, (Function<Unit, SkillEffect>) SkillEffectType495::new);
        factories.put((short) 496, (Function<Unit, SkillEffect>) SkillEffectType496::new);
        factories.put((short) 497, (Function<Unit, SkillEffect>) SkillEffectType497::new);
        factories.put((short) 498, (Function<Unit, SkillEffect>) ShopScene::new);
        factories.put((short) 499, (Function<Unit, SkillEffect>) SkillEffectType499::new);
        factories.put((short) 500, (Function<Unit, SkillEffect>) MatrixUtil::new);
        factories.put((short) 501, (Function<Unit, SkillEffect>) SkillEffectType501::new);
        factories.put((short) 502, (Function<Unit, SkillEffect>) SkillEffectType502::new);
        factories.put((short) 503, (Function<Unit, SkillEffect>) SkillEffectType503::new);
        factories.put((short) 504, (Function<Unit, SkillEffect>) FireEffectBuilder::new);
        // SkillEffectType505 is reused by ids 1030, 1057 and 1060, each through its own put naming
        // the class.
        factories.put((short) 505, (Function<Unit, SkillEffect>) SkillEffectType505::new);
        factories.put((short) 506, (Function<Unit, SkillEffect>) StageLayoutC::new);
        factories.put((short) 507, (Function<Unit, SkillEffect>) SkillEffectType507::new);
        factories.put((short) 508, (Function<Unit, SkillEffect>) SkillEffectType508::new);
        factories.put((short) 509, (Function<Unit, SkillEffect>) SkillEffectType509::new);
        factories.put((short) 510, (Function<Unit, SkillEffect>) SkillEffectType510::new);
        factories.put((short) 511, (Function<Unit, SkillEffect>) SkillEffectType511::new);
        factories.put((short) 512, (Function<Unit, SkillEffect>) BattleLayoutB::new);
        factories.put((short) 513, (Function<Unit, SkillEffect>) CompositeEffectScreen::new);
        factories.put((short) 514, (Function<Unit, SkillEffect>) SkillEffectType514::new);
        factories.put((short) 515, (Function<Unit, SkillEffect>) EffectStageA::new);
        factories.put((short) 516, (Function<Unit, SkillEffect>) SkillEffectType516::new);
        factories.put((short) 517, (Function<Unit, SkillEffect>) SpellEffect::new);
        factories.put((short) 518, (Function<Unit, SkillEffect>) SkillEffectType518::new);
        factories.put((short) 519, (Function<Unit, SkillEffect>) SkillEffectType519::new);
        factories.put((short) 520, (Function<Unit, SkillEffect>) PremiumDeckScreen::new);
        factories.put((short) 521, (Function<Unit, SkillEffect>) SkillEffectType521::new);
        factories.put((short) 522, (Function<Unit, SkillEffect>) SkillEffectType522::new);
        factories.put((short) 523, (Function<Unit, SkillEffect>) SkillEffectType523::new);
        factories.put((short) 524, (Function<Unit, SkillEffect>) SkillEffectType524::new);
        factories.put((short) 525, (Function<Unit, SkillEffect>) SkillEffectType525::new);
        factories.put((short) 526, (Function<Unit, SkillEffect>) SkillEffectType526::new);
        factories.put((short) 527, (Function<Unit, SkillEffect>) SceneBuilderOne2::new);
        factories.put((short) 528, (Function<Unit, SkillEffect>) SkillEffectType528::new);
        factories.put((short) 529, (Function<Unit, SkillEffect>) SkillEffectType529::new);
        factories.put((short) 530, (Function<Unit, SkillEffect>) SkillEffectType530::new);
        factories.put((short) 531, (Function<Unit, SkillEffect>) LevelTwoBuilder::new);
        factories.put((short) 532, (Function<Unit, SkillEffect>) SkillEffectType532::new);
        factories.put((short) 533, (Function<Unit, SkillEffect>) BuildSequenceB::new);
        factories.put((short) 534, (Function<Unit, SkillEffect>) FilterChainBuilderA::new);
        factories.put((short) 535, (Function<Unit, SkillEffect>) SkillEffectType535::new);
        factories.put((short) 536, (Function<Unit, SkillEffect>) SkillEffectType536::new);
        factories.put((short) 537, (Function<Unit, SkillEffect>) SkillEffectType537::new);
        factories.put((short) 538, (Function<Unit, SkillEffect>) SkillEffectType538::new);
        factories.put((short) 539, (Function<Unit, SkillEffect>) SkillEffectType539::new);
        factories.put((short) 540, (Function<Unit, SkillEffect>) SkillEffectType540::new);
        factories.put((short) 541, (Function<Unit, SkillEffect>) SkillEffectType541::new);
        factories.put((short) 542, (Function<Unit, SkillEffect>) SceneBuilderThree::new);
        factories.put((short) 543, (Function<Unit, SkillEffect>) SkillEffectType543::new);
        factories.put((short) 544, (Function<Unit, SkillEffect>) SkillEffectType544::new);
        factories.put((short) 545, (Function<Unit, SkillEffect>) SkillEffectType545::new);
        factories.put((short) 546, (Function<Unit, SkillEffect>) LevelScene::new);
        factories.put((short) 547, (Function<Unit, SkillEffect>) SkillEffectType547::new);
        factories.put((short) 548, (Function<Unit, SkillEffect>) EffectStageC::new);
        factories.put((short) 549, (Function<Unit, SkillEffect>) SkillEffectType549::new);
        factories.put((short) 550, (Function<Unit, SkillEffect>) SkillEffectType550::new);
        factories.put((short) 551, (Function<Unit, SkillEffect>) SkillEffectType551::new);
        factories.put((short) 552, (Function<Unit, SkillEffect>) ForestIntroStage::new);
        factories.put((short) 553, (Function<Unit, SkillEffect>) SkillEffectType553::new);
        factories.put((short) 554, (Function<Unit, SkillEffect>) SkillEffectType554::new);
        factories.put((short) 555, (Function<Unit, SkillEffect>) Preset1Builder::new);
        factories.put((short) 556, (Function<Unit, SkillEffect>) SkillEffectType556::new);
        factories.put((short) 557, (Function<Unit, SkillEffect>) LevelSelectScene::new);
        factories.put((short) 558, (Function<Unit, SkillEffect>) SkillEffectType558::new);
        // This ends the unbroken run. No id from 560 to 999 is put anywhere in this method, and
        // the catalog loop adds only ids of 3000 or more. So create for any id in that range, such
        // as 600 or 999, goes to the default factory.
        factories.put((short) 559, (Function<Unit, SkillEffect>) SkillEffectType559::new);


        // From here ids are sparse and not in ascending order. Ids 1000 to 2999 come only from
        // explicit puts, because the catalog loop never reaches below 3000. Gaps such as 1002,
        // 1005 and 1026 have no entry, so isRegistered is false for them and create builds the
        // default type.
        factories.put((short) 1000, (Function<Unit, SkillEffect>) ChainedPanelFactory2::new);
         factories.put((short) 1001, (Function<Unit, SkillEffect>) SkillEffectType1001::new);
          factories.put((short) 1004, (Function<Unit, SkillEffect>) CaveSceneBuilder::new);

          factories.put((short) 1003, (Function<Unit, SkillEffect>) SkillEffectType1003::new);
           // Ids 1003 and 1006 both build SkillEffectType1003. An effect of that class returned by
           // create does not show which of the two ids produced it.
           factories.put((short) 1006, (Function<Unit, SkillEffect>) SkillEffectType1003::new);
           factories.put((short) 1007, (Function<Unit, SkillEffect>) ScreenLayoutBuilder2::new);

           factories.put((short) 1008, (Function<Unit, SkillEffect>) SkillEffectType1008::new);
            // Id 1009 builds SkillEffectType153, the class registered for id 153. This put names
            // the class and does not read entry 153, so the two stay in step only while both name
            // the same class.
            factories.put((short) 1009, (Function<Unit, SkillEffect>) SkillEffectType153::new);

          factories.put((short) 1010, (Function<Unit, SkillEffect>) SkillEffectType46::new);

           factories.put((short) 1011, (Function<Unit, SkillEffect>) SkillEffectType44::new);
           factories.put((short) 1012, (Function<Unit, SkillEffect>) SkillEffectType1012::new);
          factories.put((short) 1013, (Function<Unit, SkillEffect>) SkillEffectType1013::new);
     factories.put((short) 1014, (Function<Unit, SkillEffect>) SkillEffectType1014::new);

            factories.put((short) 1015, (Function<Unit, SkillEffect>) SkillEffectType1015::new);
                factories.put((short) 1016, (Function<Unit, SkillEffect>) SkillEffectType1016::new);


           factories.put((short) 1017, (Function<Unit, SkillEffect>) SkillEffectType1017::new);
                factories.put((short) 1018, (Function<Unit, SkillEffect>) WorkflowStage::new);
       // Ids 1019 through 1023 all build SkillEffectType340, the class of id 340, each through a
       // separate put. create for any of the five returns the same class, and Config2.levelIds can
       // still force the default for any one of them alone.
       factories.put((short) 1019, (Function<Unit, SkillEffect>) SkillEffectType340::new);
             factories.put((short) 1020, (Function<Unit, SkillEffect>) SkillEffectType340::new);
       factories.put((short) 1021, (Function<Unit, SkillEffect>) SkillEffectType340::new);
             factories.put((short) 1022, (Function<Unit, SkillEffect>) SkillEffectType340::new);
             factories.put((short) 1023, (Function<Unit, SkillEffect>) SkillEffectType340::new);
        factories.put((short) 1024, (Function<Unit, SkillEffect>) SkillEffectType1024::new);
        factories.put((short) 1025, (Function<Unit, SkillEffect>) SkillEffectType1025::new);
            factories.put((short) 1027, (Function<Unit, SkillEffect>) SkillEffectType1027::new);
             // Ids 1042 and 1043 both build SkillEffectType168, matching id 168, through separate
             // puts.
             factories.put((short) 1042, (Function<Unit, SkillEffect>) SkillEffectType168::new);
             factories.put((short) 1043, (Function<Unit, SkillEffect>) SkillEffectType168::new);
       factories.put((short) 1044, (Function<Unit, SkillEffect>) SmokeScene2::new);


             // These are more aliases of lower ids: 1028 and 1029 build SkillEffectType153, 1030
             // builds SkillEffectType505, 1031 builds HudPanelBuilderA like id 312, and 1032
             // builds SkillEffectType502 like id 502. Each link is fixed by the class named here,
             // not by the lower id's entry.
             factories.put((short) 1028 , (Function<Unit, SkillEffect>) SkillEffectType153::new);
             factories.put((short) 1029 , (Function<Unit, SkillEffect>) SkillEffectType153::new);
             factories.put((short) 1030 , (Function<Unit, SkillEffect>) SkillEffectType505::new);
       factories.put((short) 1031 , (Function<Unit, SkillEffect>) HudPanelBuilderA::new);
            factories.put((short)  1032, (Function<Unit, SkillEffect>) SkillEffectType502::new);

             factories.put((short)  1033, (Function<Unit, SkillEffect>) SkillEffectType1033::new);
 factories.put((short) 1035, (Function<Unit, SkillEffect>) PulseEffectBuilder::new);
             factories.put((short)  1034, (Function<Unit, SkillEffect>) SkillEffectType113::new);
 factories.put((short)  1035, (Function<Unit, SkillEffect>) PulseEffectBuilder::new);
            factories.put((short) 1036, (Function<Unit, SkillEffect>) SkillEffectType1036::new);
        factories.put((short) 1037, (Function<Unit, SkillEffect>) ScenarioBuilder::new);
     factories.put((short) 1046, (Function<Unit, SkillEffect>) SweepChainBuilder::new);
         // This 3000-range entry is put before the catalog loop runs. When the loop meets a card
         // 3221, isRegistered is already true and the loop skips it, so this factory stays in
         // place whatever categories the catalog reports.
         factories.put((short) 3221, (Function<Unit, SkillEffect>) SkillEffectType221::new);

          // EffectChainBuilder backs both 1048 and 1052. SweepChainBuilder likewise backs both
          // 1046 and 1051.
          factories.put((short) 1048, (Function<Unit, SkillEffect>) EffectChainBuilder::new);
            factories.put((short) 1052, (Function<Unit, SkillEffect>) EffectChainBuilder::new);
            factories.put((short) 1051, (Function<Unit, SkillEffect>) SweepChainBuilder::new);

            factories.put((short) 1040, (Function<Unit, SkillEffect>) SkillEffectType1040::new);
                     factories.put((short) 1041, (Function<Unit, SkillEffect>) SkillEffectType1041::new);
        // The constructor used here takes a second argument, so a plain constructor reference
        // cannot fit Function<Unit, SkillEffect>. The lambda passes the unit through and fixes the
        // second argument to false. Id 1087 uses an identical lambda, so both ids build the same
        // class with the same fixed argument.
        factories.put((short) 1056 , (Function<Unit, SkillEffect>) (Unit unit) -> new SkillEffectType1056(unit, false));
           // Ids 1057 to 1059 reuse classes from lower ids: SkillEffectType505 from 505,
           // SkillEffectType116 from 116, and ParticleSparkEffect from 54.
           factories.put((short) 1057, (Function<Unit, SkillEffect>) SkillEffectType505::new);
           factories.put((short) 1058, (Function<Unit, SkillEffect>) SkillEffectType116::new);
     factories.put((short) 1059, (Function<Unit, SkillEffect>) ParticleSparkEffect::new);
             factories.put((short) 1063, (Function<Unit, SkillEffect>) ColorPanel::new);
             factories.put((short) 1064, (Function<Unit, SkillEffect>) SkillEffectType1064::new);

             factories.put((short) 1061, (Function<Unit, SkillEffect>) SkillEffectType1061::new);
             // Id 1065 builds SkillEffectType239, like id 239. Ids 1067, 1068 and 1072 below
             // follow the same pattern with HighlightOverlay, SkillEffectType182 and
             // SkillEffectType269. The links are fixed by the class names written here.
             factories.put((short) 1065, (Function<Unit, SkillEffect>) SkillEffectType239::new);
             factories.put((short) 1062, (Function<Unit, SkillEffect>) SkillEffectType1062::new);

            factories.put((short) 1066, (Function<Unit, SkillEffect>) SimpleSceneBuilder::new);
             factories.put((short) 1067, (Function<Unit, SkillEffect>) HighlightOverlay::new);
              factories.put((short) 1068, (Function<Unit, SkillEffect>) SkillEffectType182::new);
               factories.put((short) 1072, (Function<Unit, SkillEffect>) SkillEffectType269::new);
                  factories.put((short) 1081, (Function<Unit, SkillEffect>) HealthBarTile::new);

 // Explicit entries of 3000 and up start here, interleaved with more ids in the 1000s. Each one
 // claims its id before the catalog loop runs, so the loop never changes it. Some, such as 3086,
 // 3435 and 3018, have their own class; others name the class of the id 3000 below.
 factories.put((short) 3086, (Function<Unit, SkillEffect>) SkillEffectType3086::new);
factories.put((short) 3435, (Function<Unit, SkillEffect>) SkillEffectType3435::new);
    factories.put((short) 3525, (Function<Unit, SkillEffect>) SkillEffectType3525::new);
             factories.put((short) 3494, (Function<Unit, SkillEffect>) SkillEffectType3494::new);
              factories.put((short) 3259, (Function<Unit, SkillEffect>) SkillEffectType3259::new);
             factories.put((short) 3018, (Function<Unit, SkillEffect>) FlowerLayoutScreen::new);
              factories.put((short) 3269, (Function<Unit, SkillEffect>) ArenaLayout::new);
                factories.put((short) 3184, (Function<Unit, SkillEffect>) SkillEffectType3184::new);
              factories.put((short) 3268, (Function<Unit, SkillEffect>) SkillEffectType3268::new);
    factories.put((short) 1060, (Function<Unit, SkillEffect>) SkillEffectType505::new);
             // This names the class of id 417 directly. Unlike a copy made by the catalog loop, it
             // holds even when card 417 is missing or its category differs. The same pattern
             // appears for 3014, 3353, 3204, 3133, 3339, 3473, 3408, 3324, 3247, 3347, 3334, 3393
             // and 3397.
             factories.put((short) 3417, (Function<Unit, SkillEffect>) SkillEffectType417::new);
             factories.put((short) 3014, (Function<Unit, SkillEffect>) SkillEffectType14::new);
        factories.put((short) 3095, (Function<Unit, SkillEffect>) SkillEffectType3095::new);
            factories.put((short) 3464, (Function<Unit, SkillEffect>) OrchardLayoutScreen::new);
             factories.put((short) 3109, (Function<Unit, SkillEffect>) SkillEffectType3109::new);
               factories.put((short) 3475, (Function<Unit, SkillEffect>) SkillEffectType3475::new);
                factories.put((short) 3353, (Function<Unit, SkillEffect>) SkillEffectType353::new);
              factories.put((short) 3204, (Function<Unit, SkillEffect>) SkillEffectType204::new);
       // Id 1078 builds SkillEffectType379, the class of id 379, through its own put; the catalog
       // loop has no effect on ids below 3000.
       factories.put((short) 1078, (Function<Unit, SkillEffect>) SkillEffectType379::new);
      factories.put((short) 3133, (Function<Unit, SkillEffect>) SkillEffectType133::new);
                factories.put((short) 3339, (Function<Unit, SkillEffect>) SkillEffectType339::new);
                  factories.put((short) 3473, (Function<Unit, SkillEffect>) ShopLayout::new);
                  factories.put((short) 3408, (Function<Unit, SkillEffect>) IntroEffect::new);
              factories.put((short) 3324, (Function<Unit, SkillEffect>) ForestScene::new);
              factories.put((short) 3247, (Function<Unit, SkillEffect>) SkillEffectType247::new);
              factories.put((short) 3347, (Function<Unit, SkillEffect>) HighlightOverlay::new);
              factories.put((short) 3334, (Function<Unit, SkillEffect>) StageTwoScene::new);
                factories.put((short) 3393, (Function<Unit, SkillEffect>) SkillEffectType393::new);
               factories.put((short) 3397, (Function<Unit, SkillEffect>) SkillEffectType397::new);
                factories.put((short) 3283, (Function<Unit, SkillEffect>) ParticleRainEffect::new);
   // The 1000s resume after the 3000-range run. Ids such as 1076 and 1077 exist only because of
   // these puts, since no catalog card can produce them.
   factories.put((short) 1076, (Function<Unit, SkillEffect>) SkillEffectType1076::new);
                         factories.put((short) 1077, (Function<Unit, SkillEffect>) SkillEffectType1077::new);
            factories.put((short) 1079, (Function<Unit, SkillEffect>) AnimationBuilder2::new);
            // Id 1080 reuses SkillEffectType252, and id 1085 further down reuses
            // SkillEffectType187, each through a separate put naming the class.
            factories.put((short) 1080, (Function<Unit, SkillEffect>) SkillEffectType252::new);
            factories.put((short) 1082, (Function<Unit, SkillEffect>) SkillEffectType1082::new);
             factories.put((short) 1083, (Function<Unit, SkillEffect>) SkillEffectType1083::new);
              factories.put((short) 1069, (Function<Unit, SkillEffect>) SkillEffectType1069::new);

               factories.put((short) 1084, (Function<Unit, SkillEffect>) SkillEffectType1084::new);
                    factories.put((short) 1085, (Function<Unit, SkillEffect>) SkillEffectType187::new);
                    factories.put((short) 1086, (Function<Unit, SkillEffect>) SkillEffectType1086::new);


                    factories.put((short) 1087 , (Function<Unit, SkillEffect>) (Unit unit) -> new SkillEffectType1056(unit, false));
                    factories.put((short) 1088, (Function<Unit, SkillEffect>) EffectStageB::new);
                    // Ids 1089 to 1092 reuse lower ids' classes: SceneBuilderThree2 from 197,
                    // SkillEffectType183 from 183, EffectLayerBuilder from 106, and
                    // SkillEffectType116 from 116.
                    factories.put((short) 1089, (Function<Unit, SkillEffect>) SceneBuilderThree2::new);
                    factories.put((short) 1090, (Function<Unit, SkillEffect>) SkillEffectType183::new);
                    factories.put((short) 1091, (Function<Unit, SkillEffect>) EffectLayerBuilder::new);
                      factories.put((short) 1092, (Function<Unit, SkillEffect>) SkillEffectType116::new);
             // This is the last explicit put. Any entry added after this point comes from the
             // catalog loop, which can only add keys of 3000 or more.
             factories.put((short) 1094, (Function<Unit, SkillEffect>) EffectChainBuilder2::new);
        // an id from 3000 up that has no factory yet reuses the factory of the card
        // 3000 below it, as long as both cards share the same category
        for (Iterator iterator = Catalog.getInstance().getCards().iterator(); iterator.hasNext(); ) {
            // The loop goes through the catalog's cards once. A copied id can itself serve as a
            // source later in the same pass when its lower id is 3000 or more. So results for ids
            // of 6000 and above depend on the order in which getCards returns the cards.
            CardDefinition card;
            short id;
            // Cards below 3000 are skipped, as is any id that already has an entry, so explicit
            // puts such as 3417 and ids copied earlier in this pass are never overwritten.
            // Example: a card 2999 fails the first test, and a card 3417 fails the second because
            // 3417 was put above.
            if ((id = (card = (CardDefinition) iterator.next()).getSpeciesId()) < 3000 || isRegistered(id)) continue;
            CardDefinition card1;
            // Because id is at least 3000, id - 3000 lies between 0 and 29767 and survives the
            // cast to short unchanged. A missing lower card or a different category skips the id,
            // which leaves it unregistered so create gives it the default type. Example: if card
            // 3559 exists and card 559 has the same category, both tests pass.
            if ((card1 = Catalog.getInstance().getCard((short) (id - 3000))) == null || card1.getCategory() != card.getCategory()) continue;
            // Stores the Function object already held under the lower card's species id, so both
            // ids build the same class. For 3559 from the example, the new entry is the
            // SkillEffectType559 constructor reference put for id 559. This copy reads the entry
            // as it stands now, unlike the explicit aliases above. If the lookup yields null,
            // create later treats that entry as missing and uses the default.
            factories.put(id, (Function) factories.get(card1.getSpeciesId()));
        }

    }


}

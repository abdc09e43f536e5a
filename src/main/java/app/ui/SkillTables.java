/*
 * Builds at class load a descriptor table of species-to-tier entries for the default generation
 * and registers it in TABLES under its source key; a second table goes only into a local map.
 * computeScore starts from a Pokémon's contest rank total and adds bonuses for matching species,
 * matching nature and form number. It then adds a flag bonus or a tier bonus looked up in TABLES.
 */
package app.ui;

import java.util.HashMap;

public abstract class SkillTables {
    /**
     * Keyed by each table's source; only the default generation's table is put here, and
     * computeScore reads the entry for the generation it is given.
     */
    public static final HashMap TABLES = new HashMap();

    static {
        HashMap secondaryTables = new HashMap();
        PixelFormat2 generation = PixelFormat2.DEFAULT;
        TypedDescriptorTable table = new TypedDescriptorTable(generation);
        TABLES.put(table.source, table);
        CardCategory category = CardCategory.ZERO;
        // Several species, such as 588, 46, 313 and 290, are added again below with the same tier;
        // how find treats a repeated id is decided by TypedDescriptorTable.
        table.add(new SkillEntry((short)588, Tier5.LOW));
        table.add(new SkillEntry((short)46, Tier5.LOW));
        table.add(new SkillEntry((short)48, Tier5.LOW));
        table.add(new SkillEntry((short)283, Tier5.LOW));
        table.add(new SkillEntry((short)540, Tier5.LOW));
        table.add(new SkillEntry((short)165, Tier5.LOW));
        table.add(new SkillEntry((short)10, Tier5.LOW));
        table.add(new SkillEntry((short)13, Tier5.LOW));
        table.add(new SkillEntry((short)11, Tier5.MEDIUM));
        table.add(new SkillEntry((short)14, Tier5.MEDIUM));
        table.add(new SkillEntry((short)193, Tier5.MEDIUM));
        table.add(new SkillEntry((short)313, Tier5.MEDIUM));
        table.add(new SkillEntry((short)314, Tier5.MEDIUM));
        table.add(new SkillEntry((short)415, Tier5.MEDIUM));
        table.add(new SkillEntry((short)290, Tier5.MEDIUM));
        table.add(new SkillEntry((short)12, Tier5.HIGH));
        table.add(new SkillEntry((short)15, Tier5.HIGH));
        table.add(new SkillEntry((short)127, Tier5.ULTRA));
        table.add(new SkillEntry((short)588, Tier5.LOW));
        table.add(new SkillEntry((short)46, Tier5.LOW));
        table.add(new SkillEntry((short)48, Tier5.LOW));
        table.add(new SkillEntry((short)283, Tier5.LOW));
        table.add(new SkillEntry((short)543, Tier5.LOW));
        table.add(new SkillEntry((short)401, Tier5.LOW));
        table.add(new SkillEntry((short)265, Tier5.LOW));
        table.add(new SkillEntry((short)402, Tier5.MEDIUM));
        table.add(new SkillEntry((short)266, Tier5.MEDIUM));
        table.add(new SkillEntry((short)268, Tier5.MEDIUM));
        table.add(new SkillEntry((short)313, Tier5.MEDIUM));
        table.add(new SkillEntry((short)314, Tier5.MEDIUM));
        table.add(new SkillEntry((short)415, Tier5.MEDIUM));
        table.add(new SkillEntry((short)290, Tier5.MEDIUM));
        table.add(new SkillEntry((short)267, Tier5.HIGH));
        table.add(new SkillEntry((short)269, Tier5.HIGH));
        table.add(new SkillEntry((short)214, Tier5.ULTRA));
        table.add(new SkillEntry((short)123, Tier5.ULTRA));
        TypedDescriptorTable secondaryTable = new TypedDescriptorTable(generation);
        secondaryTables.put(secondaryTable.source, secondaryTable);
        secondaryTable.add(new SkillEntry((short)123, Tier5.LOW));
        secondaryTable.add(new SkillEntry((short)127, Tier5.LOW));
        secondaryTable.add(new SkillEntry((short)12, Tier5.LOW));
        secondaryTable.add(new SkillEntry((short)15, Tier5.LOW));
        secondaryTable.add(new SkillEntry((short)267, Tier5.LOW));
        secondaryTable.add(new SkillEntry((short)269, Tier5.LOW));
        secondaryTable.add(new SkillEntry((short)313, Tier5.LOW));
        secondaryTable.add(new SkillEntry((short)314, Tier5.LOW));
        secondaryTable.add(new SkillEntry((short)402, Tier5.LOW));
        secondaryTable.add(new SkillEntry((short)214, Tier5.LOW));
    }

    public static int computeScore(PixelFormat2 generation, PokemonData pokemon, short species, Nature nature) {
        // Example: a rank total of 20 with matching species and nature, formNumber 17, no flags
        // and a case 2 tier gives 20 + 5 + 5 + 2 + 4 = 36.
        int score = pokemon.getTotalContestRanks();
        if (pokemon.species == species) {
            score += 5;
        }

        if (pokemon.nature == nature) {
            score += 5;
        }

        // Adds formNumber minus 15, capped at 5 but with no lower bound, so formNumber 12
        // subtracts 3 and formNumber 30 adds 5.
        score += Math.min(5, pokemon.formNumber - 15);
        // Flag A gives a flat 10 and skips the tier lookup entirely.
        if (pokemon.isFlagA()) {
            score += 10;
        } else {
            // With flag H set the tier lookup is skipped and control falls through to the flat 7
            // below.
            if (!pokemon.isFlagH()) {
                Tier5 tier = ((TypedDescriptorTable)TABLES.get(generation)).find(pokemon.species);
                // The tier's level is mapped through ItemTypeMap.ordinalMap: case 1 breaks out to
                // add 7, case 2 adds 4, case 3 adds 2, and any other value adds nothing; cases 2,
                // 3 and default return at once.
                switch (ItemTypeMap.ordinalMap[tier.level]) {
                    case 1:
                        break;
                    case 2:
                        score += 4;
                        return score;
                    case 3:
                        score += 2;
                        return score;
                    default:
                        return score;
                }
            }

            // Reached only for flag H or a case 1 tier.
            score += 7;
        }

        return score;
    }
}

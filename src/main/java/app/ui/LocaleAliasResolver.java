/*
 * Rewrites a locale's language, country, script, variant and extension fields by repeatedly
 * applying alias tables loaded once from the ICU metadata bundle. resolveAlias drives the work.
 * Each pass tries combined language lookups through tryLookup, then the single-field tables, then
 * the variants, and restarts as soon as anything is replaced, so a replacement can itself be
 * aliased. The five static maps are shared by all instances and filled by loadAliases, which
 * resolveAlias calls first. When nothing more applies, it returns the rebuilt id with its
 * extensions, or null if no field changed.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class LocaleAliasResolver {

    /**
     * These fields are overwritten in place as aliases are applied, so after resolveAlias they
     * hold the replaced values. Empty strings mean an absent field.
     */
    public String language, country, script;
    /**
     * Null means no variants. The paths that remove variants set the list back to null rather than
     * leaving it empty.
     */
    public ArrayList<String> variants;
    public String extensions;

    // Static objects used for alias matching only.
    public static boolean initialized = false;
    public static HashMap<String, String> languageAliases = null;
    public static HashMap<String, String> scriptAliases = null;
    // territoryAliases uses a list of strings as the value; the first item is
    // taken unless the likely region of the locale is in the list.
    public static HashMap<String, List<String>> territoryAliases = null;
    public static HashMap<String, String> variantAliases = null;
    public static HashMap<String, String> subdivisionAliases = null;

    /**
     * All arguments must be non-null, which is asserted. Variants are split on underscores, so
     * "aaaa_bbbbb" becomes [aaaa, bbbbb]. An empty variants string leaves the list null.
     */
    public LocaleAliasResolver(String language, String country, String script, String variants, String extensions) {
        assert (language != null);
        assert (country != null);
        assert (script != null);
        assert (variants != null);
        assert (extensions != null);

        this.language = language;

        this.country = country;

        this.script = script;

        // Store variants as a list of Strings
        if (!variants.isEmpty())
            this.variants = new ArrayList<String>(Arrays.asList(variants.split("_")));
        this.extensions = extensions;
    }

    /**
     * Synchronized together with the initialized check, so concurrent first callers load the
     * tables only once and later calls return at once. Each entry is checked by the shape of its
     * key, and an unexpected shape throws IllegalArgumentException, which aborts the whole load.
     */
    public static synchronized void loadAliases() {
        if (initialized)
            return;

        // Fresh maps are created before filling, so no entries survive from an earlier load that
        // failed.
        languageAliases = new HashMap<String, String>();
        scriptAliases = new HashMap<String, String>();
        territoryAliases = new HashMap<String, List<String>>();
        variantAliases = new HashMap<String, String>();
        subdivisionAliases = new HashMap<String, String>();

        ResourceBundleLoader metadata = ResourceBundleLoader.load(
                        "com/ibm/icu/impl/data/icudata", "metadata").getChild("alias");

        ResourceBundleLoader languageMap = metadata.getChild("language");
        ResourceBundleLoader scriptMap = metadata.getChild("script");
        ResourceBundleLoader territoryMap = metadata.getChild("territory");
        ResourceBundleLoader variantMap = metadata.getChild("variant");
        ResourceBundleLoader subdivisionMap = metadata.getChild("subdivision");

        for (int i = 0; i < languageMap.size(); i++) {
            ResourceBundleLoader res = languageMap.getChild(i);
            String key = res.getKey();
            String type = res.getChild("replacement").getString();
            // The key is parsed as a Locale to see which fields it carries. A key with a script,
            // or an "und" key with a country, is rejected.
            Locale locale = new Locale(key);
            String tmpScript = locale.getScript();
            String tmpCountry = locale.getCountry();
            if (!tmpScript.isEmpty() || key.startsWith("und") && !tmpCountry.isEmpty()) {
                throw new IllegalArgumentException("key [" + key + "] in alias:language contains unsupported fields combination.");
            }
            languageAliases.put(key, type);
        }

        for (int i = 0; i < scriptMap.size(); i++) {
            ResourceBundleLoader res = scriptMap.getChild(i);
            String key = res.getKey();
            String type = res.getChild("replacement").getString();
            // Script keys must be exactly four characters long. A three-character key throws.
            if (key.length() != 4) {
                throw new IllegalArgumentException("Incorrect key [" + key + "] in alias:script.");
            }
            scriptAliases.put(key, type);
        }

        for (int i = 0; i < territoryMap.size(); i++) {
            ResourceBundleLoader res = territoryMap.getChild(i);
            String key = res.getKey();
            String type = res.getChild("replacement").getString();
            // Territory keys are two or three characters long. The replacement is a
            // space-separated list, so "AA BB" is stored as [AA, BB], and resolveAlias chooses
            // among its entries.
            if (key.length() < 2 || key.length() > 3) {
                throw new IllegalArgumentException("Incorrect key [" + key + "] in alias:territory.");
            }
            territoryAliases.put(key, new ArrayList<String>(Arrays.asList(type.split(" "))));
        }

        for (int i = 0; i < variantMap.size(); i++) {
            ResourceBundleLoader res = variantMap.getChild(i);
            String key = res.getKey();
            String type = res.getChild("replacement").getString();
            // Variant keys and replacements must be 4 to 8 characters long, and a 4-character one
            // must start with a digit. For example, "1901" passes while "abcd" throws.
            if (key.length() < 4 || key.length() > 8 ||
                    (key.length() == 4 && (key.charAt(0) < '0' || key.charAt(0) > '9'))) {
                throw new IllegalArgumentException("Incorrect key [" + key + "] in alias:variant.");
            }
            if (type.length() < 4 || type.length() > 8 ||
                    (type.length() == 4 && (type.charAt(0) < '0' || type.charAt(0) > '9'))) {
                throw new IllegalArgumentException("Incorrect variant [" + type + "] for the key [" + key + "] in alias:variant.");
            }
            variantAliases.put(key, type);
        }

        for (int i = 0; i < subdivisionMap.size(); i++) {
            ResourceBundleLoader res = subdivisionMap.getChild(i);
            String key = res.getKey();
            String type = res.getChild("replacement").getString();
            // Only the first replacement is used.
            type = type.split(" ")[0];
            // Subdivision keys must be 3 to 8 characters long. A two-letter value such as "XY" is
            // stored as "XYzzzz".
            if (key.length() < 3 || key.length() > 8) {
                throw new IllegalArgumentException("Incorrect key [" + key + "] in alias:territory.");
            }
            if (type.length() == 2) // a two-letter value is a region code
                type += "zzzz";
            else if (type.length() < 2 || type.length() > 8) {
                throw new IllegalArgumentException("Incorrect value [" + type + "] in alias:territory.");
            }
            subdivisionAliases.put(key, type);
        }

        initialized = true;
    }

    /**
     * Merges a field with the value taken from a language alias replacement.
     */
    public static String mergeField(String aliasField, String parentField, String codeFromCode) {
        if (codeFromCode != null && !codeFromCode.isEmpty()) {
            if (aliasField == null || aliasField.isEmpty()) {
                aliasField = codeFromCode;
            }
        } else if (parentField != null && !parentField.isEmpty()) {
            aliasField = null;
        }
        return aliasField;
    }

    /**
     * Replaces the aliased fields and returns the resulting locale id, or null if nothing changed.
     */
    public final String resolveAlias() {
        // Records whether any pass changed a field. This decides between returning the rebuilt id
        // and returning null.
        boolean foundAlias = false;
        loadAliases();

        // cnt runs from 0 through 10, so the loop makes at most 11 passes. Aliases that keep
        // replacing each other beyond that fall through to the exception below the loop.
        int cnt = 0;
        aliasLoop:
        while (cnt++ <= 10) {
            // Lookups go from the most to the least specific key: language+script+variant,
            // language+script, language+variant, language alone, then "und"+variant. The first
            // lookup that changes something restarts the pass.
            if (tryLookup(true, true, true) ||
                    tryLookup(true, true, false) ||
                    tryLookup(true, false, true) ||
                    tryLookup(true, false, false) ||
                    tryLookup(false, false, true)) {
                // An alias was found; the replaced fields may have aliases of their own.
                foundAlias = true;
                continue;
            }
            // The script field is looked up in territoryAliases. When several candidates are
            // listed, the likely region of the current language and country is used if it is among
            // them; otherwise the first entry is used.
            if (script != null && !script.isEmpty()) {
                List<String> aliasesList = territoryAliases.get(script);
                if (aliasesList != null) {
                    String to = aliasesList.get(0);
                    if (aliasesList.size() > 1) {
                        LocaleHolder tempName = new LocaleHolder(language, country, null);
                        String likely = LocaleHolder.maximize(tempName).getInfo().region;
                        if (aliasesList.contains(likely)) {
                            to = likely;
                        }
                    }
                    assert (!script.equals(to));
                    script = to;
                    foundAlias = true;
                    continue;
                }
            }
            // The country field is looked up in scriptAliases and replaced by the value found
            // there.
            if (country != null && !country.isEmpty()) {
                String likelyScript = scriptAliases.get(country);
                if (likelyScript != null) {
                    assert (!country.equals(likelyScript));
                    country = likelyScript;
                    foundAlias = true;
                    continue;
                }
            }
            // Variants are checked in order. Replacing one restarts the outer loop through its
            // label, so the remaining variants are checked on the next pass against the updated
            // list.
            if (variants != null) {
                for (int i = 0; i < variants.size(); i++) {
                    String variant = variants.get(i);
                    String likelyVariant = variantAliases.get(variant);
                    if (likelyVariant != null) {
                        assert (likelyVariant.length() >= 4 && likelyVariant.length() <= 8);
                        assert (likelyVariant.length() != 4 ||
                                (likelyVariant.charAt(0) >= '0' && likelyVariant.charAt(0) <= '9'));
                        if (!variant.equals(likelyVariant)) {
                            variants.set(i, likelyVariant);
                            // Replacing heploc also removes a hepburn variant, and a list emptied
                            // this way becomes null.
                            if (variant.equals("heploc")) {
                                variants.remove("hepburn");
                                if (variants.isEmpty())
                                    variants = null;
                            }
                            foundAlias = true;
                            continue aliasLoop;
                        }
                    }
                }
            }
            // Reached only when no table changed anything on this pass. The id is rebuilt only
            // when there are extensions to check or an earlier pass changed a field. Otherwise
            // null is returned at once.
            if (extensions != null || foundAlias) {
                String name = LocaleHolder.buildId(language, country, script,
                        variants == null ? "" : RefUtil.join("_", variants));
                if (extensions != null) {
                    boolean foundExtAlias = false;
                    LocaleHolder id = new LocaleHolder(name + extensions);
                    // Only the rg, sd and t extension keys are aliased. rg and sd values are
                    // looked up in subdivisionAliases, while a t value is rebuilt in canonical
                    // order.
                    Iterator<String> keys = id.keys();
                    String key = null;
                    String str = null;
                    while (keys != null && keys.hasNext()) {
                        key = keys.next();
                        if (!key.equals("rg") && !key.equals("sd") && !key.equals("t"))
                            continue;
                        str = id.getSetting(key);
                        String likely = null;
                        if (key.equals("t")) {
                            // In a t value, a part made of a letter and a digit starts a field,
                            // and the parts after it are decoded into that field through
                            // decodeSubtag. For "en-h0-xxxx", the field h0 starts at offset 3, so
                            // last becomes 2 and the language part is "en".
                            StringBuilder lang = new StringBuilder();
                            ArrayList<String> string = new ArrayList<String>(Arrays.asList(str.split("-")));
                            ArrayList<String> list = new ArrayList<String>();
                            int index = 0;
                            int last = 0;
                            String sub = "";
                            Iterator<String> itx = string.iterator();
                            while (itx.hasNext()) {
                                String part = itx.next();
                                HashMap map = SubtagTables.entries;
                                if (part.length() == 2 && StringUtils2.isLetter(part.charAt(0)) && StringUtils2.isDigit(part.charAt(1))) {
                                    if (last == 0) {
                                        last = index - 1;
                                    }
                                    if (lang.length() > 0) {
                                        list.add(lang.toString());
                                        lang.setLength(0);
                                    }
                                    lang.append(part);
                                    sub = part;
                                } else {
                                    if (last != 0) {
                                        lang.append("-").append(LocaleHolder.decodeSubtag(sub, part));
                                    }
                                }
                                index += part.length() + 1;
                            }
                            if (lang.length() > 0) {
                                list.add(lang.toString());
                                lang.setLength(0);
                            }
                            // tlang is the text before the first field. If no field exists, the
                            // whole value counts as the language part. A non-empty language part
                            // becomes a lowercased canonical tag, followed by the sorted fields
                            // joined with hyphens.
                            String tlang = last > 0 ? str.substring(0, last) : list.size() == 0 ? str : "";
                            if (tlang.length() > 0)
                                lang.append(StringUtils2.toLowerString(
                                                LocaleHolder.canonical(LocaleHolder.parse(str).region).languageTag()));
                            if (list.size() > 0) {
                                if (lang.length() > 0)
                                    lang.append("-");
                                Collections.sort(list);
                                lang.append(RefUtil.join("-", list));
                            }
                            likely = lang.toString();
                        } else {
                            likely = subdivisionAliases.get(str);
                        }
                        // A found alias is written into id. Taking the name after its base-name
                        // prefix then yields the new extension string.
                        if (likely != null) {
                            foundExtAlias = true;
                            id = id.withExtension(key, likely);
                        }
                    }
                    if (foundExtAlias) {
                        extensions = id.getName().substring(id.getBaseName().length());
                        foundAlias = true;
                    }
                    // The extensions are appended whether or not they changed, so the returned id
                    // always keeps them.
                    name += extensions;
                }
                if (foundAlias)
                    return name;
            }
            return null;
        }

        // Reached only when all 11 passes changed something, meaning the aliases kept cycling.
        throw new IllegalArgumentException("Have problem to resolve locale alias of " + LocaleHolder.buildId(
                        language, country, script, variants == null ? "" : RefUtil.join("_", variants)) + extensions);
    }

    /**
     * Builds a lookup key from the language (or "und"), optionally the script, and one variant at
     * a time. It then applies the first languageAliases hit that would change a field. Returns
     * false when a required field is absent, when no key matches, or when every match leaves the
     * fields as they were.
     */
    public final boolean tryLookup(boolean checkLanguage, boolean checkScript, boolean checkVariants) {
        if ((checkScript && (script == null || script.isEmpty())) ||
                (checkVariants && variants == null)) {
            return false;
        }
        // With variants, each variant is tried in turn. Otherwise a single attempt is made.
        int steps = checkVariants ? variants.size() : 1;

        String nvalue = checkLanguage ? language : "und";
        String nscript = checkScript ? script : null;
        String nvariant = null;

        for (int i = 0; i < steps; i++) {
            if (checkVariants) {
                nvariant = variants.get(i);
            }
            String likely;
            String likelyLang;
            String likelyScript = null;
            String likelyRegion = null;
            String likelyVariant = null;
            String extras = null;
            // Variants shorter than four characters are left out of the key, so that attempt
            // reduces to language and script.
            if (nvariant != null && nvariant.length() < 4) {
                nvariant = null;
            }
            assert (nvariant == null || nvariant.length() >= 4);
            // For example, language "aa", script "Bbbb" and variant "ccccc" give the key
            // "aa_Bbbb_ccccc".
            StringBuilder lookupLanguage = new StringBuilder();
            lookupLanguage.append(nvalue);
            if (nscript != null && !nscript.isEmpty()) {
                lookupLanguage.append('_');
                lookupLanguage.append(nscript);
            }
            if (nvariant != null && !nvariant.isEmpty()) {
                lookupLanguage.append('_');
                lookupLanguage.append(nvariant);
            }
            String key = lookupLanguage.toString();
            String likelyTerritory;
            if ((likelyLang = languageAliases.get(key)) != null) {
                likely = likelyLang;
                key = likelyLang;
                // A replacement containing underscores is split into subtags by length. One
                // character starts extras, which takes the rest of the string. Two or three
                // characters go to likelyRegion, five to eight to likelyVariant, and four to
                // likelyScript unless the subtag starts with a digit. For example, "und_XY" keeps
                // the current language and sets likelyRegion to "XY".
                if (key.indexOf('_') >= 0) {
                    String[] likelySubtags = likely.split("_");
                    likelyLang = likelySubtags[0];
                    if (likelyLang.equals("und")) {
                        likelyLang = language;
                    }
                    // index tracks the offset of the current subtag within likely, so extras can
                    // take the tail from a one-character subtag onward.
                    int index = likelySubtags[0].length() + 1;
                    int current = 0;
                    while (likelySubtags.length > ++current) {
                        String subTag = likelySubtags[current];
                        int length = subTag.length();
                        if (1 == length) {
                            extras = likely.substring(index);
                            break;
                        } else if (length >= 2 && length <= 3) {
                            assert (likelyRegion == null);
                            likelyRegion = subTag;
                        } else if (length >= 5 && length <= 8) {
                            assert (likelyVariant == null);
                            likelyVariant = subTag;
                        } else if (length == 4) {
                            if (subTag.charAt(0) < '0' || subTag.charAt(0) > '9') {
                                assert (likelyScript == null);
                                likelyScript = subTag;
                            } else {
                                assert (likelyVariant == null);
                                likelyVariant = subTag;
                            }
                        }
                        index += length + 1;
                    }
                    likely = likelyLang;
                } else if (key.equals("und")) {
                    likely = language; // avoid Unknown_Language
                }
                // The parsed subtags are merged with the current fields: likelyScript into
                // country, likelyRegion into script, and likelyVariant into the variant. A script
                // or variant that was part of the key is cleared when the replacement has none,
                // while country is never cleared here.
                likelyTerritory = mergeField(country, null, likelyScript);
                likelyRegion = mergeField(script, nscript, likelyRegion);
                likelyVariant = mergeField(nvariant, nvariant, likelyVariant);
            } else {
                continue;
            }

            if (language.equals(likely) &&
                    country.equals(likelyTerritory) &&
                    Objects.equals(script, likelyRegion) &&
                    Objects.equals(nvariant, likelyVariant) &&
                    extras == null) {
                // Nothing would change; try the next variant.
                continue;
            }
            language = likely;
            country = likelyTerritory;
            script = likelyRegion;
            // Only a variant that was part of the key is replaced or removed. Removing the last
            // one sets the list to null.
            if (nvariant != null && !nvariant.isEmpty()) {
                if (likelyVariant != null && !likelyVariant.isEmpty()) {
                    variants.set(i, likelyVariant);
                } else {
                    // if likelyVariant is null or empty, we need to remove
                    // this variant.
                    variants.remove(i);
                    if (variants.isEmpty()) {
                        variants = null;
                    }
                }
            }
            return true;
        }
        return false;
    }
}

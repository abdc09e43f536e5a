package app.ui;

import com.ibm.icu.impl.number.DecimalFormatProperties;

/**
 * The number format settings ResourceName reads its four affixes from: each affix as literal text
 * (localizedName, fallbackName, pathName, altPathName: positive prefix and suffix, negative prefix
 * and suffix), the same four as patterns (the raw ones), and whether a currency is formatted as a
 * decimal (isFlagged). The code doesn't give this class: it reads icu4j's DecimalFormatProperties.
 */
public final class ResourceSource {
    public final DecimalFormatProperties properties;

    public ResourceSource(DecimalFormatProperties properties) {
        this.properties = properties;
    }

    public String localizedName() {
        return properties.getPositivePrefix();
    }

    public String fallbackName() {
        return properties.getPositiveSuffix();
    }

    public String pathName() {
        return properties.getNegativePrefix();
    }

    public String altPathName() {
        return properties.getNegativeSuffix();
    }

    public String rawName() {
        return properties.getPositivePrefixPattern();
    }

    public String rawFallback() {
        return properties.getPositiveSuffixPattern();
    }

    public String rawPath() {
        return properties.getNegativePrefixPattern();
    }

    public String rawAlt() {
        return properties.getNegativeSuffixPattern();
    }

    public boolean isFlagged() {
        return properties.getCurrencyAsDecimal();
    }
}

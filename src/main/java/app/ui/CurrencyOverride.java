package app.ui;

/**
 * A currency whose name and display name are replaced by custom values.
 */
public final class CurrencyOverride extends BaseCurrency {
    /**
     * Fixed so serialized overrides stay readable while the fields keep the same shape.
     */
    private static final long serialVersionUID = 2497493016770137670L;
    
    /**
     * The currency code.
     */
    public final String currencyCode;
    
    /**
     * The currency name.
     */
    public final String displayName;
    
    /**
     * Returns the given currency, or the default currency of the given names if none is given.<br>
     * If that currency is the default currency and its name or display name differ from the given names,
     * a {@link CurrencyOverride} carrying those names is returned instead.
     * 
     * @param originalCurrency the currency to convert, may be null
     * @param names the names holding the default currency and the custom values
     * 
     * @return the adjusted currency
     */
    public static BaseCurrency resolveCurrency(BaseCurrency originalCurrency, Names names) {
        if(originalCurrency == null) {
            originalCurrency = names.currency;
        }
        // Only reached when both the argument and the default are null, giving the "XXX" code
        // instead of null.
        if(originalCurrency == null) {
            // No currency available
            return BaseCurrency.forCode("XXX");
        }
        // Non-default currencies pass through untouched, so overrides apply only to the one
        // default currency.
        if(!originalCurrency.equals(names.currency)) {
            // Not the default currency
            return originalCurrency;
        }
        String currencyCode = names.currencyCode;
        String displayName = names.displayName;
        // Style 0 is compared because getName returns the custom code for that style alone.
        if(originalCurrency.getName(names.resourceName, 0).equals(currencyCode)
                    && originalCurrency.getDisplayName().equals(displayName)) {
            // The names equal the default names anyway
            return originalCurrency;
        }
        // The original display name goes to the superclass, so the inherited parts still reflect
        // the source currency.
        return new CurrencyOverride(originalCurrency.getDisplayName(), currencyCode, displayName);
    }
    
    public CurrencyOverride(String widgetAlpha, String currencyCode, String displayName) {
        super(widgetAlpha);
        this.currencyCode = currencyCode;
        this.displayName = displayName;
    }
    
    /**
     * Returns the custom currency code if the given style is 0, otherwise the inherited value.
     * 
     * @param otherComponent passed on to the inherited method
     * @param formatFlag the name style
     * 
     * @return the name for the given style
     */
    @Override
    public final String getName(LocaleHolder otherComponent, int formatFlag) {
        // Only style 0 is replaced; every other style falls through to the inherited name.
        if(formatFlag == 0) {
            return currencyCode;
        }
        return super.getName(otherComponent, formatFlag);
    }
    
    /**
     * Returns the inherited value.
     */
    @Override
    public final String getNameVariant(LocaleHolder iconIds, String boundIcon) {
        return super.getNameVariant(iconIds, boundIcon);
    }
    
    /**
     * Returns the currency name.
     * 
     * @return current display name
     */
    @Override
    public final String getDisplayName() {
        return displayName;
    }
    
    @Override
    public final int hashCode() {
        // XOR with the inherited hash keeps equal overrides hashing alike; both custom strings
        // must be non-null or this throws.
        return super.hashCode() ^ currencyCode.hashCode() ^ displayName.hashCode();
    }
    
    @Override
    public final boolean equals(Object obj) {
        // The cast runs only after the inherited equals passes, so it relies on that check having
        // matched the runtime class.
        return super.equals(obj)
                   && ((CurrencyOverride) obj).currencyCode.equals(currencyCode)
                   && ((CurrencyOverride) obj).displayName.equals(displayName);
    }
}

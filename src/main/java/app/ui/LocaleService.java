package app.ui;

import java.util.ArrayList;

/**
 * A named service that holds the factories making its values (NumberFormatPanel, which the code
 * has extend Page, an unrelated packer class). The code doesn't give it: the members its caller
 * uses, the latest factory first, and initialize marking the factories present as the defaults.
 */
public class LocaleService {
    public final String name;
    public final ArrayList<ServiceFactory> factories = new ArrayList<>();
    public int defaultCount;

    public LocaleService(String name) {
        this.name = name;
    }

    public final void setEvaluator(ServiceFactory factory) {
        this.factories.add(0, factory);
    }

    public final void initialize() {
        this.defaultCount = this.factories.size();
    }
}

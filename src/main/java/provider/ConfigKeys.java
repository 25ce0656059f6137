package provider;

import config.ConfigKey;

public final class ConfigKeys {

    // The keys are created without keeping a reference to them.
    static {
        new ConfigKey("threadLocalEcImplicitlyCa");
        new ConfigKey("ecImplicitlyCa");
        new ConfigKey("threadLocalDhDefaultParams");
        new ConfigKey("DhDefaultParams");
        new ConfigKey("acceptableEcCurves");
        new ConfigKey("additionalEcParameters");
    }
}

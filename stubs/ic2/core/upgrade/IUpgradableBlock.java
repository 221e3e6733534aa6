package ic2.core.upgrade;

import java.util.Set;

/** Replacement for IndustrialCraft 2's IUpgradableBlock: which upgrades a machine takes. */
public interface IUpgradableBlock {
    Set<UpgradableProperty> getUpgradableProperties();
}

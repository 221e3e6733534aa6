package ic2.core.upgrade;

/** Replacement for IndustrialCraft 2's UpgradableProperty. */
public enum UpgradableProperty {
    Processing, Transformer, EnergyStorage, ItemConsuming, ItemProducing
}

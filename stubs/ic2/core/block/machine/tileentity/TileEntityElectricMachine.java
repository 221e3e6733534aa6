package ic2.core.block.machine.tileentity;

import ic2.core.block.TileEntityInventory;

import net.minecraft.nbt.NBTTagCompound;

/** Replacement for IndustrialCraft 2's TileEntityElectricMachine: a machine with an energy store. */
public abstract class TileEntityElectricMachine extends TileEntityInventory {
    public double energy;
    public int maxEnergy;
    public final int tier;

    /**
     * oldDischargeIndex is ignored here, so no discharge slot is made, unlike IndustrialCraft 2's
     * machine.
     */
    public TileEntityElectricMachine(int maxEnergy, int tier, int oldDischargeIndex) {
        this.maxEnergy = maxEnergy;
        this.tier = tier;
    }

    public float getChargeLevel() {
        return (float) Math.min(1.0D, energy / maxEnergy);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        energy = tag.func_74769_h("energy");
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74780_a("energy", energy);
    }
}

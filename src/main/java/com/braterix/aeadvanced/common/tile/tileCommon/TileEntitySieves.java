/*
 * Each server tick recomputes speed from the modules, then asks getOperationOutputs what the
 * inputs would make. Progress advances only when the output slot can take all of it and enough
 * energy is stored. A full bar calls operate, which adds those outputs, rolls the extra products
 * and consumes the inputs. The GUI's network event toggles the recipe mode, which is saved with
 * progress in NBT; injectEnergy records the voltage the GUI shows.
 */
package com.braterix.aeadvanced.common.tile.tileCommon;

import com.braterix.aeadvanced.common.container.ContainerSieves;
import com.braterix.aeadvanced.common.core.recipes.CustomMachineRecipeManagerSieve;
import com.braterix.aeadvanced.common.invslot.InvSlotExtraOutputSlot;
import com.braterix.aeadvanced.common.invslot.InvSlotInputSlotSeed;
import com.braterix.aeadvanced.common.item.ItemMods;
import com.braterix.aeadvanced.common.item.ItemModuleExAdvanced;
import com.braterix.aeadvanced.common.product.ExtraProduct;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.recipe.RecipeOutput;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotOutput;
import ic2.core.block.machine.tileentity.TileEntityElectricMachine;
import ic2.core.upgrade.IUpgradableBlock;
import ic2.core.util.StackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Base electric machine of the four sieves. Each operation sifts the inputs that have a sieve
 * recipe: one item from each in recipe mode 0, the whole stack in mode 1. Every sifted item rolls
 * each extra product once. Speed modules shorten the operation and raise the consumption; luck
 * modules multiply the chances of the extra products.
 */
public abstract class TileEntitySieves extends TileEntityElectricMachine implements IHasGui, IUpgradableBlock, INetworkClientTileEntityEventListener {

    /**
     * The sieve recipes, created and filled by the proxy's init.
     */
    public static CustomMachineRecipeManagerSieve recipeManager;

    /** The client event that the GUI's mode switch sends. */
    public static final int EVENT_TOGGLE_MODE = 3;

    /**
     * One single-item slot per input, each filtered by recipeManager as it stood when the tile was
     * constructed.
     */
    public final InvSlotInputSlotSeed[] inputSlot;
    public final InvSlotOutput outputSlot;
    public final InvSlot moduleExAdvanced;
    public final InvSlotExtraOutputSlot extraOutputSlot;

    /**
     * These base values come from the constructor. energyConsume and operationLength are
     * recomputed from them every tick, so changes made directly to those two don't last.
     */
    public final int defaultEnergyConsume;
    public final int defaultOperationLength;
    public int energyConsume;
    public int operationLength;

    /**
     * Voltage reported by the last energy injection.
     */
    public double energyOutput;

    /** Rolls the extra products. */
    public final Random random = new Random();

    private final List<ExtraProduct> extraProducts;
    protected short progress;
    private int recipeMode;
    private boolean active;

    public TileEntitySieves(int energyConsume, int operationLength, int outputSlots, int inputSlots, int moduleSlots,
                            int extraOutputSlots, List<ExtraProduct> extraProducts, int maxEnergy, int tier) {
        super(maxEnergy, tier, 1);
        this.energyConsume = energyConsume;
        this.defaultEnergyConsume = energyConsume;
        this.operationLength = operationLength;
        this.defaultOperationLength = operationLength;
        this.extraProducts = extraProducts;
        // Slots take consecutive indices in this order: inputs, output, modules, extra output.
        // With 2 inputs the indices are 0, 1, 2, 3 and 4.
        int index = 0;
        this.inputSlot = new InvSlotInputSlotSeed[inputSlots];
        for (int i = 0; i < inputSlots; i++) {
            this.inputSlot[i] = new InvSlotInputSlotSeed(this, "input" + i, index++, 1, recipeManager);
        }
        this.outputSlot = new InvSlotOutput(this, "output", index++, outputSlots);
        this.moduleExAdvanced = new InvSlot(this, "modules", index++, InvSlot.Access.I, moduleSlots) {
            @Override
            public boolean accepts(ItemStack itemStack) {
                return itemStack.func_77973_b() instanceof ItemModuleExAdvanced;
            }
        };
        this.extraOutputSlot = new InvSlotExtraOutputSlot(this, "extraOutput", index, InvSlot.Access.O, extraOutputSlots);
    }

    public abstract String getInterruptSoundFile();

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // Two speed-1 modules sum to level 2, giving speed 3: consumption triples, and a 200-tick
        // operation drops to 66 ticks. The max keeps the length at least 1 when speed exceeds the
        // default length.
        int speed = 1 + getModuleLevel(true);
        this.energyConsume = this.defaultEnergyConsume * speed;
        this.operationLength = Math.max(1, this.defaultOperationLength / speed);

        List<ItemStack> outputs = getOperationOutputs();
        // Checked every tick, so progress never advances unless the full output would fit.
        boolean canOperate = outputs != null && this.outputSlot.canAdd(outputs);
        if (canOperate && this.energy >= this.energyConsume) {
            this.active = true;
            // Energy is paid for every tick of progress, not once per operation.
            this.energy -= this.energyConsume;
            this.progress++;
            if (this.progress >= this.operationLength) {
                this.progress = 0;
                operate(outputs);
            }
        } else {
            // The interrupt sound plays only when a running operation stops partway, and only
            // where IC2 renders.
            if (this.active && this.progress != 0 && IC2.platform.isRendering()) {
                IC2.audioManager.playOnce(this, getInterruptSoundFile());
            }
            this.active = false;
            // A lack of energy only pauses progress, while a missing recipe or a full output slot
            // resets it.
            if (!canOperate) {
                this.progress = 0;
            }
        }
    }

    /**
     * What one operation puts in the output slot, or null when no input has a sieve recipe.
     */
    private List<ItemStack> getOperationOutputs() {
        List<ItemStack> outputs = new ArrayList<>();
        for (InvSlot slot : this.inputSlot) {
            RecipeOutput recipe = getRecipe(slot.get());
            if (recipe != null) {
                for (ItemStack output : recipe.items) {
                    // Each recipe output is scaled by the sifted count: in mode 1, a stack of 64
                    // whose recipe gives one item yields a stack of size 64.
                    outputs.add(StackUtil.copyWithSize(output, output.field_77994_a * getSiftedCount(slot.get())));
                }
            }
        }
        // An empty list becomes null so that the tick treats it as no work.
        return outputs.isEmpty() ? null : outputs;
    }

    private void operate(List<ItemStack> outputs) {
        // This is the same list that canAdd approved on this tick, so it still matches the current
        // inputs.
        this.outputSlot.add(outputs);
        // Luck multiplies every chance: two luck-2 modules give luck 5, so a 0.1 chance becomes
        // 0.5, and any product whose chance times luck reaches 1 always drops.
        int luck = 1 + getModuleLevel(false);
        for (InvSlot slot : this.inputSlot) {
            ItemStack input = slot.get();
            // The recipe is checked again per slot so that only inputs that contributed outputs
            // are rolled and consumed.
            if (getRecipe(input) != null) {
                int sifted = getSiftedCount(input);
                for (int item = 0; item < sifted; item++) {
                    for (ExtraProduct product : this.extraProducts) {
                        if (this.random.nextDouble() < product.getDropChance() * luck) {
                            // Each drop is a fresh copy of the product's stack, so the product's
                            // own stack is never placed in a slot.
                            this.extraOutputSlot.add(product.getItem().func_77946_l());
                        }
                    }
                }
                // In mode 1 the whole stack is sifted, so its size reaches 0 and the slot is
                // cleared to null.
                input.field_77994_a -= sifted;
                if (input.field_77994_a <= 0) {
                    slot.put(null);
                }
            }
        }
    }

    private RecipeOutput getRecipe(ItemStack input) {
        return input == null ? null : recipeManager.getOutputFor(input, false);
    }

    private int getSiftedCount(ItemStack input) {
        return this.recipeMode == 0 ? 1 : input.field_77994_a;
    }

    /**
     * The sum of the levels of the speed modules, or of the luck modules.
     */
    private int getModuleLevel(boolean speed) {
        // Sums over all module slots, e.g. a speed-3 and a speed-2 module give 5. Luck modules add
        // 0 to speed, and speed modules add 0 to luck.
        int level = 0;
        for (int i = 0; i < this.moduleExAdvanced.size(); i++) {
            ItemStack stack = this.moduleExAdvanced.get(i);
            if (stack != null && stack.func_77973_b() instanceof ItemModuleExAdvanced) {
                ItemModuleExAdvanced module = (ItemModuleExAdvanced) stack.func_77973_b();
                level += speed ? module.getSpeedLevel() : module.getLuckLevel();
            }
        }
        return level;
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int event) {
        if (event == EVENT_TOGGLE_MODE) {
            // Flips the mode between 0 and 1; any other event number is ignored.
            this.recipeMode = 1 - this.recipeMode;
        }
    }

    public int getCurrentRecipeMode() {
        return this.recipeMode;
    }

    public double getProgress() {
        // The fraction of the current operation that is done, e.g. 33 of 66 ticks gives 0.5. After
        // the first server tick operationLength is at least 1, so this never divides by zero then.
        return (double) this.progress / this.operationLength;
    }

    public String formatEnergy(int energyAmount) {
        // Formats with one decimal and a suffix: 2500000 gives 2.5M, 1500 gives 1.5k, and 999
        // stays 999.
        if (energyAmount >= 1000000) {
            return String.format("%.1fM", energyAmount / 1000000.0D);
        }
        return energyAmount >= 1000 ? String.format("%.1fk", energyAmount / 1000.0D) : String.valueOf(energyAmount);
    }

    public double injectEnergy(ForgeDirection directionFrom, double amount, double voltage) {
        // A full buffer refuses the whole packet. Otherwise the whole amount is taken, even past
        // maxEnergy, and the GUI caps the stored value it shows at capacity.
        if (this.energy >= this.maxEnergy) {
            return amount;
        }
        this.energyOutput = voltage;
        this.energy += amount;
        return 0.0D;
    }

    /**
     * One stack of each of the eight modules.
     */
    public List<ItemStack> getAvailableModules() {
        // Builds fresh stacks on each call, which the GUI lists by display name.
        List<ItemStack> modules = new ArrayList<>();
        for (Item module : new Item[]{ItemMods.moduleSpeed1, ItemMods.moduleSpeed2, ItemMods.moduleSpeed3, ItemMods.moduleSpeed4,
                ItemMods.moduleLucky1, ItemMods.moduleLucky2, ItemMods.moduleLucky3, ItemMods.moduleLucky4}) {
            modules.add(new ItemStack(module));
        }
        return modules;
    }

    @Override
    public ContainerSieves<TileEntitySieves> getGuiContainer(EntityPlayer entityPlayer) {
        return new ContainerSieves<>(entityPlayer, this);
    }

    @Override
    public void onGuiClosed(EntityPlayer entityPlayer) {
    }

    @Override
    public void func_145839_a(NBTTagCompound nbttagcompound) {
        super.func_145839_a(nbttagcompound);
        // progress is stored as a short and recipeMode as an int. Missing keys read as 0, which
        // means mode 0 and no progress.
        this.progress = nbttagcompound.func_74765_d("progress");
        this.recipeMode = nbttagcompound.func_74762_e("recipeMode");
    }

    @Override
    public void func_145841_b(NBTTagCompound nbttagcompound) {
        super.func_145841_b(nbttagcompound);
        nbttagcompound.func_74777_a("progress", this.progress);
        nbttagcompound.func_74768_a("recipeMode", this.recipeMode);
    }
}

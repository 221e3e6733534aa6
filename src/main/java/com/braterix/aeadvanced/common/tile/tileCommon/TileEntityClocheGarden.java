/*
 * Runs a cloche garden electric machine that turns seeds into crops without using them up, on an
 * IC2 electric machine base. A static initializer first fills a table of integer constants. It
 * then takes encrypted parts from the class's source file name and decrypts them into the slot
 * names, NBT keys and energy format strings that the instance code uses. On each server tick,
 * updateEntityServer looks up each seed's recipe through a per-instance cache, draws energy and,
 * after moduleLenght ticks, adds the crops to the output slot. setOverclockRates runs on load and
 * on func_70296_d, and derives moduleLenght and energyConsume from the infusion stone slot.
 */
package com.braterix.aeadvanced.common.tile.tileCommon;

import com.braterix.aeadvanced.common.container.ContainerClocheGarden;
import com.braterix.aeadvanced.common.core.recipes.CustomMachineRecipeManagerClocheGarden;
import com.braterix.aeadvanced.common.core.recipes.RecipeClocheGarden;
import com.braterix.aeadvanced.common.invslot.InvSlotInputSlotSeed;
import com.braterix.aeadvanced.common.invslot.InvSlotUpgradeInfusionStone;
import com.mark719.magicalcrops.items.ItemInfusionStone1Weak;
import com.mark719.magicalcrops.items.ItemInfusionStone2Regular;
import com.mark719.magicalcrops.items.ItemInfusionStone3Strong;
import com.mark719.magicalcrops.items.ItemInfusionStone4Extreme;
import com.mark719.magicalcrops.items.ItemInfusionStone5Master;

import ic2.api.network.INetworkTileEntityEventListener;
import ic2.api.recipe.RecipeOutput;
import ic2.core.ContainerBase;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.audio.AudioSource;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotOutput;
import ic2.core.block.invslot.InvSlotUpgrade;
import ic2.core.block.machine.tileentity.TileEntityElectricMachine;
import ic2.core.upgrade.IUpgradableBlock;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import ru.justagod.cutter.invoke.Invoke;

/**
 * Base electric machine of the cloche garden. Its speed and energy consumption
 * are raised by an infusion stone placed in its upgrade slot.
 */
public abstract class TileEntityClocheGarden extends TileEntityElectricMachine implements IHasGui, IUpgradableBlock, INetworkTileEntityEventListener {

    /**
     * One single-item seed slot per input; the constructor fills these only when recipeManager is
     * set.
     */
    public InvSlotInputSlotSeed inputSlots[];
    
	/**
	 * Parts split from the source file name, alternating between ciphertext and key; set back to
	 * null once they are decrypted.
	 */
	private static String[] fileNameParts;
	/**
	 * Table of integers used in place of literals throughout, so it must be filled before any
	 * other static or instance code reads it.
	 */
	private static int[] intConstants;
	/**
	 * Ten decrypted strings. Entry 0 is the input slot name prefix, entries 1 to 3 are the output,
	 * infusion stone and upgrade slot names, entries 4 to 7 are NBT keys, and entries 8 and 9 are
	 * energy format strings.
	 */
	private static String[] decodedStrings;
    
	/**
	 * Indices 0, 1 and 2 hold 1, 1,000,000 and 0. Index 3 holds 2, which as a Cipher mode is
	 * Cipher.DECRYPT_MODE, and index 17 holds 8, the DES key length in bytes. Indices 12 to 16
	 * hold the item-name hash codes matched in getModuleExAdvancedSpeed.
	 */
	private static void initIntConstants(){
		intConstants = new int[29];
		intConstants[0] = " ".length();
		intConstants[1] = 1000000;
		intConstants[2] = 0;
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = 4;
		intConstants[6] = 5;
		intConstants[7] = 6;
		intConstants[8] = 4 ^ 3;
		intConstants[9] = 64;
		intConstants[10] = 10;
		intConstants[11] = -1;
		intConstants[12] = -963245095;
		intConstants[13] = -1494725733;
		intConstants[14] = 1934249656;
		intConstants[15] = 408492203;
		intConstants[16] = 1744962179;
		intConstants[17] = 8;
		intConstants[18] = 1000;
		intConstants[19] = 9;
		intConstants[20] = 11;
		intConstants[21] = 12;
		intConstants[22] = 13;
		intConstants[23] = 14;
		intConstants[24] = 15;
		intConstants[25] = 16;
		intConstants[26] = 17;
		intConstants[27] = 18;
		intConstants[28] = 19;
	}
	// The encrypted strings and their keys are stored in the source file name of this class.
	private static void initFileNameParts(){
		// Element 0 of the stack trace is this method itself, so getFileName returns the source
		// file name recorded for this class.
		String fileName = new Exception().getStackTrace()[intConstants[2]].getFileName();
		// A name ending in ".java" carries no parts; fileNameParts then stays null and every entry
		// of decodedStrings stays null.
		if (fileName.endsWith(".java")) return;
		// The +1 skips the first "ä" marker, so the text taken runs from just after it up to the
		// last "ü".
		String part = fileName.substring(fileName.indexOf("ä") + intConstants[0], fileName.lastIndexOf("ü"));
		fileNameParts = part.split("ö");
	}
	/**
	 * Each entry is decrypted from a ciphertext part followed by its key part, and parts 0 to 19
	 * feed entries 0 to 9 in order. This means fileNameParts needs at least 20 entries, and
	 * Blowfish, DES or XOR is chosen per entry.
	 */
	private static void initDecodedStrings() {
		decodedStrings = new String[intConstants[10]];
		if (fileNameParts == null) return;
		decodedStrings[intConstants[2]] = decryptBlowfish(fileNameParts[intConstants[2]], fileNameParts[intConstants[0]]);
		decodedStrings[intConstants[0]] = decryptBlowfish(fileNameParts[intConstants[3]], fileNameParts[intConstants[4]]);
		decodedStrings[intConstants[3]] = decryptDes(fileNameParts[intConstants[5]], fileNameParts[intConstants[6]]);
		decodedStrings[intConstants[4]] = decryptBlowfish(fileNameParts[intConstants[7]], fileNameParts[intConstants[8]]);
		decodedStrings[intConstants[5]] = decryptXor(fileNameParts[intConstants[17]], fileNameParts[intConstants[19]]);
		decodedStrings[intConstants[6]] = decryptDes(fileNameParts[intConstants[10]], fileNameParts[intConstants[20]]);
		decodedStrings[intConstants[7]] = decryptBlowfish(fileNameParts[intConstants[21]], fileNameParts[intConstants[22]]);
		decodedStrings[intConstants[8]] = decryptXor(fileNameParts[intConstants[23]], fileNameParts[intConstants[24]]);
		decodedStrings[intConstants[17]] = decryptDes(fileNameParts[intConstants[25]], fileNameParts[intConstants[26]]);
		decodedStrings[intConstants[19]] = decryptXor(fileNameParts[intConstants[27]], fileNameParts[intConstants[28]]);
		// Once the parts are decrypted, decodedStrings holds the only copy of the results.
		fileNameParts = null;
	}
	/**
	 * The key is the 16-byte MD5 digest of the key text, and the ciphertext part is Base64. Any
	 * failure, such as bad Base64 or bad padding, prints the stack trace and returns null, so the
	 * matching decodedStrings entry is null.
	 */
	private static String decryptBlowfish(String strObfuscated, String key) {
		SecretKeySpec secretKeySpec;
		Cipher cipher;
		String result = null;
		try {
			secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[3], secretKeySpec);
			result = new String(cipher.doFinal(Base64.getDecoder().decode(strObfuscated.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}catch (Exception exception) {
			exception.printStackTrace();
		}
		return result;
	}
	/**
	 * Works like decryptBlowfish, but DES needs an 8-byte key, so only the first 8 bytes of the
	 * MD5 digest are kept.
	 */
	private static String decryptDes(String strObfuscated, String key) {
		SecretKeySpec secretKeySpec;
		Cipher cipher;
		String result = null;
		try {
			secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[17]), "DES");
			cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], secretKeySpec);
			result = new String(cipher.doFinal(Base64.getDecoder().decode(strObfuscated.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}catch(Exception exception){
			exception.printStackTrace();
		}
		return result;
	}
	/**
	 * After Base64 decoding, each character is XORed with the key character at the same position
	 * modulo the key length. For example, with a three-character key the character at position 4
	 * uses key character 1.
	 */
	private static String decryptXor(String strObfuscated, String key) {
		int keyLocation = intConstants[2];
		StringBuilder decrypted = new StringBuilder();
		strObfuscated = new String(Base64.getDecoder().decode(strObfuscated.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		char[] keyArray = key.toCharArray();
		for (char character : strObfuscated.toCharArray()) {
			decrypted.append((char) (character ^ keyArray[keyLocation % keyArray.length]));
			keyLocation++;
		}
		return decrypted.toString();
	}
	/**
	 * Ticks counted toward moduleLenght in the current cycle; it is a short because it is saved
	 * and loaded with short NBT calls.
	 */
	protected short progress;
    /**
     * Default energy storage of this machine.
     */
    public final int defaultEnergyStorage;
    /**
     * Gets the defaultOperationLength of this machine.
     */
    public final int defaultOperationLength;
    /**
     * Gets the defaultTier of this machine.
     */
    public final int defaultTier;

    /**
     * CraftLength in Ticks for 1x Speed
     */
    public int operationLength;
    /**
     * Fraction of the cycle done, recomputed every server tick; getProgress returns it.
     */
    public double guiProgress;

    /**
     * Output Slot.
     */
    public final InvSlotOutput outputSlot;

    /**
     * One-item slot read by getModuleExAdvancedSpeed; the stone in it sets speed and energy use.
     */
    public final InvSlotUpgradeInfusionStone upgradeInfusionStone;

    /**
     * Energy consumption, scaled by the infusion stone speed.
     */
    public int energyConsume;

    public AudioSource audioSource;

    /**
     * Holds only non-null recipe results, keyed by the input stack; inputs with no recipe go back
     * to the manager on every tick.
     */
    private final Map<ItemStack, RecipeOutput> recipeCache = new HashMap<>();
    /**
     * Shared by every instance and assigned in the static block; Lombok generates a static setter
     * for it.
     */
    @Setter
    public static CustomMachineRecipeManagerClocheGarden recipeManager;
    /**
     * Saved to and loaded from NBT together with progress.
     */
    @Getter @Setter
    private short facing;
    /**
     * Base energy consumption before speed scaling.
     */
    public final int defaultEnergyConsume;

    /**
     * Voltage reported by the last energy injection.
     */
    public double energyOutput;

    /**
     * Ticks per cycle after speed scaling; it stays 0 until setOverclockRates first runs.
     */
    public int moduleLenght;

    /**
     * IC2 upgrade slot with four places; setOverclockRates calls its onChanged before recomputing
     * the rates.
     */
    public final InvSlotUpgrade upgradeSlot;

    public TileEntityClocheGarden(int energyConsume, int operationLength, int outputSize, int inputSize) {
        // Defaults the tier to 1.
        this(energyConsume, operationLength, outputSize, inputSize, intConstants[0]);
    }
    public TileEntityClocheGarden(int energyConsume, int operationLength, int outputSize, int inputSize, int tier) {
        // Gives the machine 1,000,000 energy storage; the other two arguments, both 1, go to the
        // IC2 base constructor.
        super(intConstants[1], intConstants[0], intConstants[0]);
        this.progress = (short)intConstants[2];
        this.guiProgress = 0.0D;
        this.energyConsume = energyConsume;
        this.defaultEnergyConsume = energyConsume;
        this.operationLength = operationLength;
        this.defaultOperationLength = operationLength;
        this.defaultTier = tier;
        this.defaultEnergyStorage = intConstants[1];
        inputSlots = new InvSlotInputSlotSeed[inputSize];
        // Slot indexes are handed out in order: inputs get 0 to inputSize-1, then the output, then
        // the upgrade slot. The infusion stone slot is given index 0.
        int slotIndex = intConstants[2];
        if(recipeManager != null) {
        	for(int currentSlot = intConstants[2]; currentSlot < inputSize; currentSlot++) {
                // Each seed slot is named with the decrypted prefix followed by its position.
                inputSlots[currentSlot] = new InvSlotInputSlotSeed(this, decodedStrings[intConstants[2]] + currentSlot, slotIndex++, intConstants[0], recipeManager);
        	}
        }
        this.outputSlot = new InvSlotOutput(this, decodedStrings[intConstants[0]], slotIndex++, outputSize);
        this.upgradeInfusionStone = new InvSlotUpgradeInfusionStone(this, decodedStrings[intConstants[3]], intConstants[2], InvSlot.Access.I, intConstants[0]);
        this.upgradeSlot = new InvSlotUpgrade(this, decodedStrings[intConstants[4]], slotIndex++, intConstants[5]);
        Invoke.server(() -> {
        });
    }
    static {
    	// The order matters: every later step reads intConstants, and initDecodedStrings needs the
    	// parts found by initFileNameParts.
    	initIntConstants();
    	initFileNameParts();
    	initDecodedStrings();
    	
        // Runs after the decryption steps; the constructors read recipeManager.
        recipeManager = RecipeClocheGarden.clocheRecipeManager;
	}
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
        // Reads back the tag built by func_145844_m, so clients receive facing and progress.
        func_145839_a(packet.func_148857_g());
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Only the simulating side computes the rates, so moduleLenght and energyConsume are set
        // before the first server tick.
        if (IC2.platform.isSimulating()) {
            this.setOverclockRates();
            Invoke.server(() -> {
            });
        }
    }

    @Override
    public void onUnloaded() {
        super.onUnloaded();
        // Only on the rendering side: removes every audio source of this tile and drops the
        // reference to it.
        if (IC2.platform.isRendering() && this.audioSource != null) {
            IC2.audioManager.removeSources(this);
            this.audioSource = null;
        }

    }

    @Override
    public void func_70296_d() {
        // Recomputes the rates each time this runs on the server, so a changed infusion stone
        // takes effect.
        super.func_70296_d();
        if (IC2.platform.isSimulating()) {
            this.setOverclockRates();
        }
    }

    /**
     * Each tick with known seeds, room for one set of crops and the energy, progress advances; at
     * moduleLenght one set of crops per seed goes to the output and the seeds stay. With no known
     * seed, progress goes back to 0.
     */
    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        List<ItemStack> crops = new ArrayList<>();
        for (InvSlotInputSlotSeed inputSlot : this.inputSlots) {
            // adjustInput is false, so the lookup leaves the seed stack untouched.
            RecipeOutput output = inputSlot.isEmpty() ? null : this.getRecipeOutput(inputSlot.get(), false);
            if (output != null) {
                crops.addAll(output.items);
            }
        }
        if (crops.isEmpty()) {
            this.progress = 0;
        } else if (this.outputSlot.canAdd(crops) && !this.hasNoEmptyOutputSlots() && this.useEnergy(this.energyConsume)) {
            this.progress++;
            if (this.progress >= this.moduleLenght) {
                this.outputSlot.add(crops);
                this.progress = 0;
            }
        }
        // For example, with moduleLenght 100 and progress 25, guiProgress is 0.25.
        this.guiProgress = (double)this.progress / (double)this.moduleLenght;
    }

    public void setOverclockRates() {
        this.upgradeSlot.onChanged();
        // Progress counts toward moduleLenght. The ratio is taken before moduleLenght changes, and
        // progress is rescaled to the same fraction of the new moduleLenght. On the first call,
        // after construction or load, moduleLenght is still 0 and progress is kept as it is.
        int previousLength = this.moduleLenght;
        double progressRatio = (double)this.progress / (double)previousLength;
        // Speed is always at least 1.
        int internalExAdvancedSpeed = Math.max(intConstants[0], this.getModuleExAdvancedSpeed());
        if(internalExAdvancedSpeed > intConstants[0]) {
            // Any stone multiplies energy use tenfold on top of the speed. For example, a default
            // of 10 at speed 4 gives 10 * 4 * 10 = 400, while with no stone the value stays at 10.
            this.energyConsume = this.defaultEnergyConsume * (internalExAdvancedSpeed * intConstants[10]);
        }else {
        	this.energyConsume = this.defaultEnergyConsume * internalExAdvancedSpeed;
        }
        // Integer division, raised to at least 1. For example, operationLength 400 gives 100 at
        // speed 4 and 66 at speed 6.
        this.moduleLenght = Math.max(intConstants[0], this.operationLength / internalExAdvancedSpeed);
        // The +0.1 stops floating-point error from flooring a value just below a whole number. For
        // example, progress 25 of an old length 100 with a new moduleLenght 400 gives floor(100.1) = 100.
        if (previousLength > 0) {
            this.progress = (short)(int)Math.floor(progressRatio * (double)this.moduleLenght + 0.1D);
        }
    }

    // Speed bonus of the infusion stones, chosen by the stone's item name.
    private int getModuleExAdvancedSpeed() {
        int speed = intConstants[2];

        // Each stone slot adds its bonus once, whatever the stack size.
        for(int slot = intConstants[2]; slot < this.upgradeInfusionStone.size(); ++slot) {
            ItemStack stack = this.upgradeInfusionStone.get(slot);
            // Only items of the five infusion stone classes are considered.
            if(stack != null && (stack.func_77973_b() instanceof ItemInfusionStone1Weak || stack.func_77973_b() instanceof ItemInfusionStone2Regular || stack.func_77973_b() instanceof ItemInfusionStone3Strong || stack.func_77973_b() instanceof ItemInfusionStone4Extreme ||stack.func_77973_b() instanceof ItemInfusionStone5Master)) {
            	int stoneIndex = intConstants[11];
            	String itemName = stack.func_77977_a();
            	// The stone is recognised only by the hashCode of its item name. A name that
            	// matches no case leaves stoneIndex at -1 and adds no bonus.
            	switch(itemName.hashCode()) {
            		// Each case maps one hash code to a stone index from 0 to 4; the inner
            		// comparison repeats the case's match.
            		case 408492203: {
            			if(Integer.valueOf(intConstants[15]).equals(itemName.hashCode())) {
            				stoneIndex = intConstants[4];
            			}
            			break;
            		}
            		case 1744962179: {
            			if(Integer.valueOf(intConstants[16]).equals(itemName.hashCode())) {
            				stoneIndex = intConstants[5];
            			}
            			break;
            		}
            		case 1934249656: {
            			if(Integer.valueOf(intConstants[14]).equals(itemName.hashCode())) {
            				stoneIndex = intConstants[3];
            			}
            			break;
            		}
            		case -963245095: {
            			if(Integer.valueOf(intConstants[12]).equals(itemName.hashCode())) {
            				stoneIndex = intConstants[2];
            			}
            			break;
            		}
            		case -1494725733: {
            			if(Integer.valueOf(intConstants[13]).equals(itemName.hashCode())) {
            				stoneIndex = intConstants[0];
            			}
            			break;
            		}
            	}
            	// Stone index 0 to 4 adds 2 to 6 to speed.
            	switch(stoneIndex) {
            		case 0: {
                		speed += 2;
                		break;
            		}
            		case 1: {
                		speed += 3;
            			break;
            		}
            		case 2: {
                		speed += 4;
            			break;
            		}
            		case 3: {
                		speed += 5;
            			break;
            		}
            		case 4: {
                		speed += 6;
            			break;
            		}
            	}
            }
        }
        // With no stone, speed is 0 and is raised to 1.
        return Math.max(intConstants[0], speed);
    }

    /**
     * Amounts of 1,000,000 and up pass millions to format entry 8 (2,500,000 gives 2.5). Amounts
     * of 1,000 and up pass thousands to entry 9 (1,500 gives 1.5). Smaller amounts are printed as
     * the plain integer.
     */
    public String formatEnergy(int energyAmount) {
        if (energyAmount >= intConstants[1]) {
            return String.format(decodedStrings[intConstants[17]], energyAmount / 1000000.0D);
        } else {
            return energyAmount >= intConstants[18] ? String.format(decodedStrings[intConstants[19]], energyAmount / 1000.0D) : String.valueOf(energyAmount);
        }
    }

    public double getProgress() {
        return this.guiProgress;
    }

    public abstract String func_145825_b();

    public ContainerBase<? extends TileEntityClocheGarden> getGuiContainer(EntityPlayer entityPlayer) {
        // A new container is built each time the GUI opens.
        return new ContainerClocheGarden(entityPlayer, this);
    }

    public void onGuiClosed(EntityPlayer entityPlayer) {
    }

    @Override
    public void func_145839_a(NBTTagCompound nbttagcompound) {
        super.func_145839_a(nbttagcompound);
        // Reads use decodedStrings entries 4 and 5 while func_145841_b writes with entries 6 and
        // 7. A saved value therefore loads back only when the matching entries decode to the same
        // key.
        this.facing = nbttagcompound.func_74765_d(decodedStrings[intConstants[5]]);
        this.progress = nbttagcompound.func_74765_d(decodedStrings[intConstants[6]]);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbttagcompound) {
        super.func_145841_b(nbttagcompound);
        nbttagcompound.func_74777_a(decodedStrings[intConstants[7]], this.facing);
        nbttagcompound.func_74777_a(decodedStrings[intConstants[8]], this.progress);
    }

    public Packet func_145844_m() {
        NBTTagCompound tag = new NBTTagCompound();
        // The packet carries the same full tag that is written when the tile is saved.
        this.func_145841_b(tag);
        // Sends the tile coordinates with action value 1.
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, intConstants[0], tag);
    }

    public double getEnergy() {
        return this.energy;
    }

    public double injectEnergy(ForgeDirection directionFrom, double amount, double voltage) {
        // Accepts the whole amount whenever energy is below maxEnergy and records its voltage.
        // Once energy reaches maxEnergy it refuses all of it, returning the amount as left over.
        if (this.energy >= this.maxEnergy) {
            return amount;
        } else {
            this.energyOutput = voltage;
            this.energy += amount;
            return 0.0D;
        }
    }

    public boolean useEnergy(double amount) {
        // Subtracts only when the full amount is stored; otherwise nothing is taken and false is
        // returned.
        if (this.energy >= amount) {
            this.energy -= amount;
            return intConstants[0] != 0;
        } else {
            return intConstants[2] != 0;
        }
    }

    public boolean shouldRenderInPass(int pass) {
        // Returns true for every pass.
        return intConstants[0] != 0;
    }

    private RecipeOutput getRecipeOutput(ItemStack input, boolean adjustInput)
    {
        if(this.recipeCache.containsKey(input))
        {
            // A hit returns the stored output without asking recipeManager.
            return this.recipeCache.get(input);
        }
        RecipeOutput result = recipeManager.getOutputFor(input, adjustInput);
        if (result != null) {
            this.recipeCache.put(input, result);
        }

        return result;
    }

    /**
     * Returns true only when every output slot holds a stack of exactly 64; any empty slot, or any
     * other size, gives false. An output with no slots gives true.
     */
    private boolean hasNoEmptyOutputSlots()
    {
        for(int slot = intConstants[2]; slot < this.outputSlot.size(); ++slot)
        {
            if(this.outputSlot.get(slot) == null)
            {
                return intConstants[2] != 0;
            }

            if(this.outputSlot.get(slot).field_77994_a != intConstants[9] )
            {
                return intConstants[2] != 0;
            }
        }

        return intConstants[0] != 0;
    }

    public List<ItemStack> getAvailableModules() {
        // Builds new item instances on each call, one for each stone class from weak to master.
        List<ItemStack> modules = new ArrayList<>();

        modules.add(new ItemStack(new ItemInfusionStone1Weak()));
        modules.add(new ItemStack(new ItemInfusionStone2Regular()));
        modules.add(new ItemStack(new ItemInfusionStone3Strong()));
        modules.add(new ItemStack(new ItemInfusionStone4Extreme()));
        modules.add(new ItemStack(new ItemInfusionStone5Master()));

        return modules;
    }
}

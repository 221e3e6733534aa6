/*
 * Uses the handheld portal as real and fake players on a test server. Each message is recorded in
 * chat as "<name>: <text>", and every use must hand back the same stack. The first test lets the
 * first user bind the portal and checks that a second player is refused and stays in dimension 0.
 * The second test writes the owner's id straight into the tag, sends the owner to the dimension in
 * ExtraUtils.underdarkDimID and back, and checks the colour of each message, including those for a
 * fake player and for a destination set to 0.
 */
package com.braterix.aeadvanced.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braterix.aeadvanced.GameSetup;
import com.rwtema.extrautils.ExtraUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.common.util.FakePlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemHandheldPortalTest {

    private final MinecraftServer server = new MinecraftServer();
    /**
     * Both Player and the fake player write here, so the messages of all users are kept in one
     * order.
     */
    private final List<String> chat = new ArrayList<>();
    private ItemStack portal;

    private class Player extends EntityPlayerMP {
        Player(String name) {
            super(server, server.func_71218_a(0), name);
        }

        @Override
        public void func_145747_a(IChatComponent message) {
            chat.add(getDisplayName() + ": " + message.getUnformattedText());
        }
    }

    @BeforeEach
    void startTheGame() {
        GameSetup.start();
        // This is reset before each test because the second test changes it to 0.
        ExtraUtils.underdarkDimID = -100;
        portal = new ItemStack(ItemMods.handheldPortal);
    }

    private void use(EntityPlayerMP player) {
        // Every use must return the very same stack instance rather than a replacement.
        assertSame(portal, ItemMods.handheldPortal.func_77659_a(portal, player.field_70170_p, player));
    }

    @Test
    void theFirstUseBindsThePortalAndAnotherPlayerIsRefused() {
        Player owner = new Player("Alice");
        Player other = new Player("Bob");

        use(owner);
        assertTrue(portal.func_77942_o());
        assertEquals(1, chat.size());
        // The message starts with "Alice: " and dark green, and it names Alice again after the
        // seven-character prefix, at index 7 or later.
        assertTrue(chat.get(0).startsWith("Alice: " + EnumChatFormatting.DARK_GREEN) && chat.get(0).indexOf("Alice", 7) > 0, chat.get(0));

        use(other);
        assertEquals(2, chat.size());
        assertTrue(chat.get(1).startsWith("Bob: " + EnumChatFormatting.RED), chat.get(1));
        assertEquals(0, other.field_71093_bK);
        assertSame(server.func_71218_a(0), other.field_70170_p);
    }

    /**
     * The portal compares the user's id with the one stored under its tag key. The key is a hidden
     * string, absent here, so the tag is written under that absent key as the portal reads it.
     */
    @Test
    void itTakesItsOwnerToTheUnderdarkAndBackButNoFakePlayerNorAnywhereWhenTheUnderdarkIsOff() {
        Player owner = new Player("Alice");
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a(null, owner.func_110124_au().toString());
        portal.func_77982_d(tag);

        use(owner);
        assertEquals(-100, owner.field_71093_bK);
        assertSame(server.func_71218_a(-100), owner.field_70170_p);
        use(owner);
        assertEquals(0, owner.field_71093_bK);
        assertSame(server.func_71218_a(0), owner.field_70170_p);

        FakePlayer machine = new FakePlayer(server, server.func_71218_a(0), "Alice") {
            @Override
            public void func_145747_a(IChatComponent message) {
                chat.add("Alice: " + message.getUnformattedText());
            }
        };
        use(machine);
        // With the destination set to 0, the owner, who is already in dimension 0, makes one more
        // use, and it must leave them there.
        ExtraUtils.underdarkDimID = 0;
        use(owner);
        assertEquals(0, machine.field_71093_bK);
        assertEquals(0, owner.field_71093_bK);
        List<String> colours = new ArrayList<>();
        for (String line : chat) {
            // Characters 7 and 8 come right after the seven-character "Alice: " prefix and hold
            // one formatting code, the section sign and a letter, so only the colour is compared.
            colours.add(line.substring(7, 9));
        }
        // Four uses give four messages, in order: the owner's two trips in dark red and gold, then
        // the fake player's use and the use with the destination set to 0, both in red.
        assertEquals(List.of(EnumChatFormatting.DARK_RED.toString(), EnumChatFormatting.GOLD.toString(),
                EnumChatFormatting.RED.toString(), EnumChatFormatting.RED.toString()), colours);
    }
}

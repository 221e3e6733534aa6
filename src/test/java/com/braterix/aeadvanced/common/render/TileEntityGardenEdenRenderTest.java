/*
 * Renders a Garden Eden through its tile renderer at each of the six facings, and then as an item,
 * comparing the recorded calls with the expected ones. For the tile, the renderer translates to
 * the given position, moves by half a block, turns according to facing (facings 0 to 2 add no
 * turn), scales by 0.93, binds the texture and draws the model. Since the recorder only logs the
 * texture path, the last check confirms that the texture exists as a resource.
 */
package com.braterix.aeadvanced.common.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.braterix.aeadvanced.GameSetup;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityGardenEden;

import java.util.List;

import net.minecraft.client.renderer.RenderRecorder;
import net.minecraftforge.client.IItemRenderer;

import org.junit.jupiter.api.Test;

class TileEntityGardenEdenRenderTest {

    static final String BIND = "bind aeadvanced:textures/models/garden_eden.png";
    static final String MODEL = "model aeadvanced:models/garden_eden.obj";

    @Test
    void theModelTurnsByFacing() {
        GameSetup.start();
        TileEntityGardenEdenRender renderer = new TileEntityGardenEdenRender();
        TileEntityGardenEden garden = new TileEntityGardenEden();
        String[] turns = {"", "", "", "rotate 180.0 0.0 1.0 0.0 ", "rotate 90.0 0.0 1.0 0.0 ", "rotate -90.0 0.0 1.0 0.0 "};
        for (short facing = 0; facing < turns.length; facing++) {
            garden.setFacing(facing);
            RenderRecorder.LOG.clear();
            renderer.func_147500_a(garden, 1, 2, 3, 0);
            // Log entries are joined with spaces here. Each non-empty turn carries its own
            // trailing space, so the empty ones leave no double gap.
            assertEquals("translate 1.0 2.0 3.0 translate 0.5 0.5 0.5 " + turns[facing] + "scale 0.93 0.93 0.93 " + BIND + " " + MODEL,
                    String.join(" ", RenderRecorder.LOG));
        }

        RenderRecorder.LOG.clear();
        // The item path is run with a null stack. EQUIPPED lifts by 0.8 and turns 90 degrees,
        // INVENTORY only turns 180 degrees, and each binds and draws once.
        renderer.renderItem(IItemRenderer.ItemRenderType.EQUIPPED, null);
        renderer.renderItem(IItemRenderer.ItemRenderType.INVENTORY, null);
        assertEquals(List.of("translate 0.0 0.8 0.0", "rotate 90.0 0.0 1.0 0.0", BIND, MODEL, "rotate 180.0 0.0 1.0 0.0", BIND, MODEL),
                RenderRecorder.LOG);
        assertNotNull(getClass().getClassLoader().getResource("assets/aeadvanced/textures/models/garden_eden.png"));
    }
}

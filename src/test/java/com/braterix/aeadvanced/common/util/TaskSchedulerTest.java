/*
 * Checks the TaskScheduler singleton by posting server tick events on FML's bus: a one-shot task
 * and a repeating task that removes itself, with 20 ticks to a second.
 */
package com.braterix.aeadvanced.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braterix.aeadvanced.GameSetup;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TaskSchedulerTest {

    /** Posts whole server ticks, each as FML does: START, then END. */
    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    @Test
    void aTaskRunsOnceAfterItsDelayInServerTicks() {
        GameSetup.start();
        List<Long> runs = new ArrayList<>();
        TaskScheduler.getInstance().schedule(task -> runs.add(task.getPassedTicks()), 1, TimeUnit.SECONDS);

        tick(19);
        assertEquals(List.of(), runs);
        // A one-second delay ends on tick 20, where the task sees 20 passed ticks; the 40 ticks
        // after that bring no second run.
        tick(1);
        assertEquals(List.of(20L), runs);
        tick(40);
        assertEquals(List.of(20L), runs);
    }

    @Test
    void aRepeatingTaskRunsEveryPeriodUntilItMarksItselfRemoved() {
        GameSetup.start();
        List<Integer> runs = new ArrayList<>();
        TaskScheduler.getInstance().schedule(task -> {
            runs.add(runs.size() + 1);
            if (runs.size() == 3) {
                task.markAsRemoved();
            }
        }, 2, TimeUnit.SECONDS, true);

        // Two seconds make a 40-tick period: by tick 79 only the run at tick 40 has happened, and
        // tick 80 brings the second.
        tick(79);
        assertEquals(List.of(1), runs);
        tick(1);
        assertEquals(List.of(1, 2), runs);
        // The run at tick 120 marks the task removed, so no fourth run comes by tick 280.
        tick(200);
        assertEquals(List.of(1, 2, 3), runs);
    }
}

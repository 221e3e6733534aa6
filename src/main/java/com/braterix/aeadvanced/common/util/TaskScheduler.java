/*
 * Runs callbacks after a delay counted in server ticks, optionally repeating. Callers get the
 * shared instance and call schedule, which wraps the callback in a Task holding its delay
 * converted to ticks. Once registered as an event listener, onServerTick advances every Task by
 * one tick at the end of each server tick and runs those whose count has reached the delay. Each
 * callback receives its own Task, so it can call markAsRemoved to end a repeating schedule.
 */
package com.braterix.aeadvanced.common.util;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class TaskScheduler
{

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private static int[] flagBits;


    /**
     * A copy-on-write list lets onServerTick remove tasks while iterating and lets callbacks
     * schedule new ones; the loop walks a snapshot, so a task added during a tick is first counted
     * on the next one.
     */
    private final CopyOnWriteArrayList<Task> tasks = new CopyOnWriteArrayList<>();


    public static TaskScheduler getInstance()
    {
        return INSTANCE;
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event)
    {
        if (event.phase == TickEvent.Phase.END)
        {
            for (Task task : tasks)
            {
                // Counting comes before the check, so a one-tick delay fires at the end of the
                // first server tick after scheduling.
                task.incrementPassedTicks();
                if (task.isFinished())
                {
                    task.getTask().run(task);
                    if (task.isMarkedAsRemoved())
                    {
                        tasks.remove(task);
                    } else if (task.isRepeatable())
                    {
                        // Resetting to zero makes a repeatable task with a 20-tick delay fire
                        // every 20 ticks.
                        task.setPassedTicks(0);
                    } else
                    {
                        tasks.remove(task);
                    }
                }
            }
        }
    }

    public void schedule(ScheduledTask scheduledTask, long delay, TimeUnit unit, boolean repeatable)
    {
        tasks.add(new Task(scheduledTask, delay, unit, repeatable));
    }

    public void schedule(ScheduledTask scheduledTask, long delay, TimeUnit unit)
    {
        // The repeat flag is taken from whether flagBits[0] is nonzero.
        tasks.add(new Task(scheduledTask, delay, unit, flagBits[0] != 0));
    }

    private static void initFlagBits()
    {
        flagBits = new int[1];
        flagBits[0] = "".length() & (((0x7E ^ 0x1E) & (0x22 ^ 0x1)) ^ -" ".length());
    }

    static
    {
        initFlagBits();
    }

    public static class Task
    {
        private static int[] timingFlags;
        private final ScheduledTask task;
        private final long delayInTicks;
        private final boolean isRepeatable;
        private long passedTicks = 0L;
        private boolean markedAsRemoved;

        public boolean isMarkedAsRemoved()
        {
            return this.markedAsRemoved;
        }

        private static void initTimingFlags()
        {
            timingFlags = new int[2];
            timingFlags[0] = " ".length();
            timingFlags[1] = "".length() & ((0xE ^ 0x15) ^ (0xC ^ 0x9));
        }

        public long getPassedTicks()
        {
            return this.passedTicks;
        }

        public long getDelayInTicks()
        {
            return this.delayInTicks;
        }

        public boolean isFinished()
        {
            // Answers with the low bit of timingFlags[0] once the passed count reaches the delay,
            // and of timingFlags[1] before that.
            return this.passedTicks >= this.delayInTicks ? (timingFlags[0] & 1) != 0 : (timingFlags[1] & 1) != 0;
        }

        public void markAsRemoved()
        {
            this.markedAsRemoved = timingFlags[0] != 0;
        }

        public Task(ScheduledTask task, long delay, TimeUnit unit, boolean repeatable)
        {
            this.task = task;
            // The delay is truncated to whole seconds, multiplied by 20 ticks per second, then
            // held at no less than 1: 1500 MILLISECONDS becomes 1 second and 20 ticks, while 500
            // MILLISECONDS becomes 0 and is raised to 1.
            this.delayInTicks = Math.max(TimeUnit.SECONDS.convert(delay, unit) * 20L, 1L);
            this.isRepeatable = repeatable;
        }

        public void setPassedTicks(long passedTicks)
        {
            this.passedTicks = passedTicks;
        }

        public ScheduledTask getTask()
        {
            return this.task;
        }

        public boolean isRepeatable()
        {
            return this.isRepeatable;
        }

        public void incrementPassedTicks()
        {
            this.passedTicks += 1L;
        }

        static
        {
            initTimingFlags();
        }
    }

    @FunctionalInterface
    public interface ScheduledTask
    {
        void run(Task task);
    }
}

package com.alralin.video.vod.player;

import java.util.ArrayList;

/** Work a player keeps until it has a surface to draw on. */
public final class PendingTaskQueue {
    public ArrayList<Runnable> tasks;

    /** Runs the waiting tasks in order and forgets them. */
    public void flush() {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        ArrayList<Runnable> waiting = new ArrayList<>(tasks);
        tasks.clear();
        for (Runnable task : waiting) {
            task.run();
        }
    }
}

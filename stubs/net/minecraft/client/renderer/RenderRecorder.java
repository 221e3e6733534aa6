package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the renderer stand-in, not a class of the game: nothing is drawn, and each drawing call
 * (bound textures, textured rectangles, strings, GL state changes, model renders) is written here
 * as one line of text instead.
 */
public final class RenderRecorder {
    public static final List<String> LOG = new ArrayList<>();

    private RenderRecorder() {
    }

    public static void record(String line) {
        LOG.add(line);
    }
}

package com.braterix.aeadvanced;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class StaticInitializerTest {

    /**
     * Every class of the mod initializes with its hidden strings absent. The two renderers that
     * load a model by a hidden path are the exception: the renderer stand-in refuses the absent
     * model, as Forge does.
     */
    @Test
    void everyClassInitializesButTheRenderersOfAnAbsentModel() throws IOException {
        Path root = Paths.get("src/main/java");
        List<String> failures = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".java")).sorted().collect(Collectors.toList())) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.java$", "");
                try {
                    Class.forName(name, true, getClass().getClassLoader());
                } catch (Throwable e) {
                    Throwable cause = e;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failures.add(name.substring(name.lastIndexOf('.') + 1) + ": " + cause);
                }
            }
        }
        assertEquals(List.of(
                "TileEntityEdensArkRender: java.lang.IllegalArgumentException: Model not found: minecraft:null",
                "TileEntityFarmWorldRender: java.lang.IllegalArgumentException: Model not found: minecraft:null"), failures);
    }
}

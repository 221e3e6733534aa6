package com.braterix.aeadvanced;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AeAdvancedConfigTest {

    /**
     * Pre-init writes the config file with the settings' defaults and reads them back. The
     * settings' names are hidden strings, absent here, so all the dust chances share one entry,
     * and the three speeds another: the first default of each entry is the one written.
     */
    @Test
    void preInitWritesTheSettingsAndTheSpeedsAndChancesHoldWhatIsRead() throws IOException {
        File file = GameSetup.start();
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(List.of("0.01", "150"), lines.stream().map(line -> line.substring(line.indexOf('=') + 1)).collect(Collectors.toList()));
        assertChancesAndSpeeds(0.01F, 150);

        Files.write(file.toPath(), List.of(lines.get(0).replace("=0.01", "=0.25"), lines.get(1).replace("=150", "=40")));
        AeAdvancedConfig.init(file);
        assertChancesAndSpeeds(0.25F, 40);
    }

    private static void assertChancesAndSpeeds(float chance, int speed) {
        assertEquals(List.of(chance, chance, chance, chance, chance, chance, chance, chance), List.of(
                AeAdvancedConfig.CHANCE_GETTING_BARIUM_DUST, AeAdvancedConfig.CHANCE_GETTING_BISMUTH_DUST,
                AeAdvancedConfig.CHANCE_GETTING_NIOBIUM_DUST, AeAdvancedConfig.CHANCE_GETTING_STELLITE_DUST,
                AeAdvancedConfig.CHANCE_GETTING_CADMIUM_DUST, AeAdvancedConfig.CHANCE_GETTING_NEODYMIUM_DUST,
                AeAdvancedConfig.CHANCE_GETTING_OSMIUM_DUST, AeAdvancedConfig.CHANCE_GETTING_PALLADIUM_DUST));
        assertEquals(List.of(speed, speed, speed), List.of(
                AeAdvancedConfig.SPEED_FARM_WORLD, AeAdvancedConfig.SPEED_GARDEN_EDEN, AeAdvancedConfig.SPEED_EDENS_ARK));
    }
}

package com.lornelor.command;

import static com.lornelor.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.lornelor.TestClient;
import com.lornelor.config.SpyglassConfig;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandTest {

    /**
     * The default levels shown to two places. The § formatting codes mark the selected level,
     * 1.00, with a coloured star.
     */
    private static final String LEVELS = "Zoom levels: [0.50, §e*§r1.00, 2.00, 4.00]";

    private static Path configFile;

    @BeforeAll
    static void start() throws Exception {
        configFile = TestClient.start("commands", null);
    }

    @Test
    void enableCommandsReportTheNewState() throws InterruptedException {
        // A bare /lornelor toggles the state: off, then on, then off again. After that, "on"
        // enables it once more.
        assertEquals(List.of("LorneLor is disabled.", "LorneLor is enabled.", "LorneLor is disabled.",
                "LorneLor is enabled."), run("/lornelor off", "/lornelor", "/lornelor", "/lornelor on"));
        assertEquals(List.of("LorneLor enabled: yes, current zoom: Normal, zoom levels: [0.50, §e*§r1.00, 2.00, 4.00],"
                + " initial zoom: 1.0"), run("/lornelor status"));
    }

    @Test
    void zoomLevelsAreAddedListedAndRemovedInTheFile() throws Exception {
        assertEquals(List.of("Added zoom level 3.0. Zoom levels: [0.50, §e*§r1.00, 2.00, 3.00, 4.00]"),
                run("/lornelor zoom add 3"));
        // The added level is saved to the file straight away, in ascending order.
        assertTrue(Files.readString(configFile).contains("zoom_levels = [0.5, 1.0, 2.0, 3.0, 4.0]"));
        assertEquals(List.of("Zoom levels: [0.50, §e*§r1.00, 2.00, 3.00, 4.00]", "Removed zoom level 3.0. " + LEVELS),
                run("/lornelor zoom list", "/lornelor zoom remove 3"));
        assertTrue(Files.readString(configFile).contains("zoom_levels = [0.5, 1.0, 2.0, 4.0]"));
    }

    @Test
    void initialLevelIsSetAndResetInTheFile() throws Exception {
        // The star in the list that follows moves to 2.00.
        assertEquals(List.of("Initial zoom set to 2.0."), run("/lornelor initial 2"));
        assertTrue(Files.readString(configFile).contains("initial_zoom_value = 2.0"));
        assertEquals(List.of("Zoom levels: [0.50, 1.00, §e*§r2.00, 4.00]", "Initial zoom reset to 1.0.", LEVELS),
                run("/lornelor zoom list", "/lornelor initial reset", "/lornelor zoom list"));
    }

    @Test
    void refusedCommandsChangeNothing() throws InterruptedException {
        // Each refused command prints one message, and the final list still equals LEVELS. The 100
        // is stopped by the argument's upper bound of 64 before the command itself runs.
        assertEquals(List.of("Zoom level 2.0 already exists.", "Zoom level 9.0 was not found.",
                "3.0 is not one of the zoom levels [0.50, §e*§r1.00, 2.00, 4.00].",
                "Double must not be more than 64.0, found 100.0", LEVELS),
                run("/lornelor zoom add 2", "/lornelor zoom remove 9", "/lornelor initial 3", "/lornelor zoom add 100",
                        "/lornelor zoom list"));
    }

    @Test
    void resetRereadsAHandEditAndTheLastLevelStays() throws Exception {
        editByHand("[4.0]");
        // The reset reads the hand-edited file back. With only 4.0 left, removing it is refused.
        assertEquals(List.of("Zoom levels reloaded from the config: [§e*§r4.00]", "The last zoom level cannot be removed."),
                run("/lornelor zoom reset", "/lornelor zoom remove 4"));
        // Puts the default levels back so the tests that follow see LEVELS.
        editByHand("[0.5, 1.0, 2.0, 4.0]");
        assertEquals(List.of("Zoom levels reloaded from the config: [0.50, §e*§r1.00, 2.00, 4.00]"),
                run("/lornelor zoom reset"));
    }

    /**
     * Rewrites the levels line in the file, then waits for the loaded config to read back the same
     * text. For example, List.toString of [4.0] prints "[4.0]". It polls every 50 ms, at most 100
     * times, so about 5 s, and after that it returns without failing.
     */
    private static void editByHand(String levels) throws Exception {
        String text = Files.readString(configFile);
        // "." does not cross a line break, so only the zoom_levels line is replaced, up to its
        // last "]".
        Files.writeString(configFile, text.replaceFirst("zoom_levels = \\[.*]", "zoom_levels = " + levels));
        for (int i = 0; i < 100 && !String.valueOf(SpyglassConfig.CLIENT.zoomLevels.get()).equals(levels); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    void completionOffersMatchingLevelsAndLiterals() throws InterruptedException {
        // After "remove " the empty token matches every level. "2" matches only 2.00, and "re"
        // matches the two literals that begin with it.
        assertEquals(List.of("0.50 1.00 2.00 4.00", "2.00", "remove reset"),
                run("tab /lornelor zoom remove ", "tab /lornelor initial 2", "tab /lornelor zoom re"));
        // Under the German locale a decimal comma would show as 2,00. The same output, with
        // points, shows that levels are formatted the same way in every locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(List.of("2.00", LEVELS), run("tab /lornelor initial 2", "/lornelor zoom list"));
        } finally {
            Locale.setDefault(Locale.ROOT);
        }
    }

    @Test
    void everyKeyTheCodeNamesHasTextAndNoOtherIsShipped() throws Exception {
        // Collects each quoted string that begins with "lornelor." or "key." and goes on with
        // lowercase letters, underscores and dots.
        Pattern key = Pattern.compile("\"((?:lornelor|key)\\.[a-z_.]+)\"");
        TreeSet<String> named = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Matcher matcher = key.matcher(Files.readString(file));
                while (matcher.find()) named.add(matcher.group(1));
            }
        }
        try (InputStreamReader reader = new InputStreamReader(
                getClass().getResourceAsStream("/assets/lornelor/lang/en_us.json"), StandardCharsets.UTF_8)) {
            // Set equality fails both on a key with no text and on a shipped key that no source
            // names.
            assertEquals(named, new TreeSet<>(new Gson().fromJson(reader, Map.class).keySet()));
        }
    }
}

/*
 * Runs the Google Sheets jobs against a StandinServer that serves a Sheets-style API and a token
 * endpoint. up starts that server from a seed holding two books, each with an empty Sheet1 and
 * Projectiles, and boots once. Each test calls start, which installs a new ThematicConfig, writes
 * the ability and projectile rows and starts the game server; stop shuts that server down after
 * each test. Command output collects in out, and await polls it for a line prefix. The tests cover
 * status, manual pull with its rate limit and permission, the scheduled poll, saves and loads
 * across backends, header rows, the write cooldown, disabled config and an unreachable endpoint.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.config.ThematicConfig;
import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;
import bond.thematic.api.registries.data.persistence.PersistenceManager;
import bond.thematic.api.registries.data.projectile.ProjectileDefaultsManager;
import bond.thematic.mod.Thematic;

import host.Launcher;
import host.server.StandinServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_2168;
import net.minecraft.class_2960;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The Sheets jobs in the launcher, against the stand-in Sheets API and token endpoint. */
class GoogleSheetsJobsTest {
    /**
     * Spreadsheet id of the seeded book with data; "empty" is the other seeded book, used for the
     * header test.
     */
    private static final String BOOK = "thematic-options";
    private static final class_2960 HEAT_VISION = new class_2960("thematic:heat_vision");
    private static final class_2960 GLOW = new class_2960("thematic:glow");
    private static final class_2960 SONIC_CRY = new class_2960("thematic:sonic_cry");
    /**
     * Shared by every test; started once in up and stopped in down.
     */
    private static StandinServer standin;
    /**
     * Each test instance has its own list; CopyOnWriteArrayList lets await iterate it while lines
     * are added.
     */
    private final List<String> out = new CopyOnWriteArrayList<>();
    /**
     * Command source at permission level 4 whose output goes to out; each start builds a new one.
     */
    private class_2168 console;

    @BeforeAll
    static void up() throws Exception {
        Path work = Files.createDirectories(Path.of("standin"));
        Path seed = work.resolve("seed.json");
        Files.writeString(seed, "{\"" + BOOK + "\": {\"title\": \"Options\", \"sheets\": {\"Sheet1\": [], \"Projectiles\": []}},"
                + " \"empty\": {\"title\": \"Empty\", \"sheets\": {\"Sheet1\": [], \"Projectiles\": []}}}");
        // The seed file is written just before the server starts, and the server stores its books
        // under standin/data.
        standin = StandinServer.start(Files.createDirectories(work.resolve("data")), seed, work, 0, 0);
        Launcher.boot();
    }

    @AfterAll
    static void down() {
        StandinServer.stop();
    }

    @AfterEach
    void stop() {
        // The server is stopped only when it has an AbilityOptionsComponent.
        if (AbilityOptionsComponent.get(Launcher.server) != null) Launcher.stopServer();
    }

    /** Config as a user writes it, the sheet as an admin keeps it, then the server start. */
    private void start(boolean enabled, String book, String rootUrl) throws Exception {
        // A new config on each start, so settings changed by a test, such as
        // googleSheetsWorksheetName, do not carry into the next test.
        ThematicConfig config = new ThematicConfig();
        config.googleSheetsEnabled = enabled;
        config.googleSheetsSpreadsheetId = book;
        config.googleSheetsServiceAccountKeyPath = standin.serviceAccountKey().toString();
        config.googleSheetsRootUrl = rootUrl;
        Thematic.config = config;
        // The rows are written before startServer, so the start reads them: a header and three
        // abilities in Sheet1, a header and two projectiles in Projectiles.
        standin.writeSheet(BOOK, "Sheet1!A1:H4", List.of(
                List.of("ability_id", "cooldown", "duration", "range", "damage", "amplifier", "disabled", "last_modified"),
                List.of("thematic:heat_vision", "120", "60", "24", "6", "1", "FALSE", ""),
                List.of("thematic:glow", "200", "600", "", "", "0", "FALSE", ""),
                List.of("thematic:sonic_cry", "300", "40", "12", "3.5", "1", "FALSE", "")));
        standin.writeSheet(BOOK, "Projectiles!A1:H3", List.of(
                List.of("projectile_id", "type", "damage", "cooldown", "radius", "duration", "amplifier", "disabled"),
                List.of("thematic:bola", "thrown", "1", "60", "1", "100", "2", "FALSE"),
                List.of("thematic:shock_disc", "thrown", "5", "80", "2", "40", "1", "FALSE")));
        Launcher.startServer();
        // Level 4 passes the permission check that the level-0 source in pullAppliesSheetEdits
        // fails.
        console = new class_2168(Launcher.server, null, 4, out::add);
    }

    private void start() throws Exception {
        start(true, BOOK, standin.sheetsRootUrl());
    }

    /**
     * Checks out every 50 ms for up to 300 rounds, about 15 seconds, and returns the first
     * matching line. Otherwise it fails with everything collected; fail's generic return type lets
     * the call be returned as a String.
     */
    private String await(String prefix) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (String line : out) if (line.startsWith(prefix)) return line;
            Thread.sleep(50);
        }
        return fail("no line starting \"" + prefix + "\" in " + out);
    }

    private AbilityOptionsComponent component() {
        return AbilityOptionsComponent.get(Launcher.server);
    }

    /**
     * Duration 60, range 24 and amplifier 1 match heat_vision's sheet row, so only cooldown and
     * damage vary between saves.
     */
    private static DefaultOptions options(double cooldown, double damage) {
        return new DefaultOptions.Builder().cooldown(cooldown).duration(60).range(24).damage(damage).amplifier(1).build();
    }

    @Test
    void statusShowsTheSevenLines() throws Exception {
        start();
        Launcher.runCommand("thematic datasource status", console);
        // The whole out list is compared, so an extra, missing or reordered status line fails the
        // test.
        assertEquals(List.of("=== Data Source Status ===", "Google Sheets Enabled: true", "Google Sheets Initialized: true",
                "Active Data Source: Google Sheets (active)", "Ability CSV Entries: 6", "Projectile CSV Entries: 4",
                "Projectile Total Entries: 5"), out);
    }

    @Test
    void pullAppliesSheetEdits() throws Exception {
        start();
        // Edits made after start: heat_vision goes from cooldown 120 to 80 and damage 6 to 7.5
        // (B2:E2), glow becomes disabled (G3), and bola's damage goes from 1 to 2.5 (C2). That is
        // two abilities and one projectile in the sync line.
        standin.writeSheet(BOOK, "Sheet1!B2:E2", List.of(List.of("80", "60", "24", "7.5")));
        standin.writeSheet(BOOK, "Sheet1!G3", List.of(List.of("TRUE")));
        standin.writeSheet(BOOK, "Projectiles!C2", List.of(List.of("2.5")));
        Launcher.runCommand("thematic pull", console);
        assertEquals("Sync complete: 2 abilities, 1 projectiles updated.", await("Sync complete"));
        String log = await("  • ");
        assertTrue(log.contains("heat_vision: cooldown 120 → 80 damage 6.00 → 7.50"), log);
        assertTrue(log.contains("glow: enabled true → false") && log.contains("thematic:bola: damage 1.00 → 2.50"), log);
        assertEquals(80, component().getOptions(HEAT_VISION).cooldown());
        assertTrue(component().getOptions(GLOW).disabled());
        assertEquals(2.5, ProjectileDefaultsManager.getInstance().getCurrentOptions("thematic:bola").damage());

        // An immediate second pull hits the rate limit, and the message gives the seconds left.
        Launcher.runCommand("thematic pull", console);
        String limited = await("Google Sheets rate limit reached");
        assertTrue(limited.matches("Google Sheets rate limit reached. Please wait \\d+ seconds before trying again."), limited);

        List<String> denied = new CopyOnWriteArrayList<>();
        // A level-0 source does not see the command at all, so the dispatcher reports it as
        // unknown.
        Launcher.runCommand("thematic pull", new class_2168(Launcher.server, null, 0, denied::add));
        assertEquals(List.of("Unknown or incomplete command: /thematic pull"), denied);

        // After 10.5 s the rate limit has passed, but the sheet has not changed since the last
        // pull, so nothing is applied.
        Thread.sleep(10_500);
        Launcher.runCommand("thematic pull", console);
        await("No changes detected.");
    }

    @Test
    void firstScheduledPollAppliesAnEdit() throws Exception {
        // The scheduled sync's log is captured from System.err, and the finally block restores the
        // stream even if start or the wait fails.
        PrintStream err = System.err;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        System.setErr(new PrintStream(logged, true));
        try {
            start();
            standin.writeSheet(BOOK, "Sheet1!D4", List.of(List.of("16")));
            // Checks every 500 ms for up to 150 rounds, about 75 seconds, and stops as soon as
            // sonic_cry's range reads 16.
            for (int i = 0; i < 150 && component().getOptions(SONIC_CRY).range() != 16; i++) Thread.sleep(500);
        } finally {
            System.setErr(err);
        }
        assertEquals(16, component().getOptions(SONIC_CRY).range());
        // The log shows the range change from 12 to 16 with two decimals.
        assertTrue(logged.toString().contains("Synced 1 ability changes from Google Sheets:\n  • sonic_cry: range 12.00 → 16.00"));
    }

    @Test
    void savesGoToEveryBackendAndLoadsReadThePrimary() throws Exception {
        start();
        PersistenceManager persistence = component().getPersistenceManager();
        // The save completes true only after it reaches both backends: the sheet row now reads 150
        // and the scoreboard holds the same options.
        assertTrue(component().setOptions(HEAT_VISION, options(150, 8)).get());
        assertEquals(List.of("thematic:heat_vision", "150"), standin.sheetValues(BOOK, "Sheet1!A2:B2").get(0));
        assertEquals(options(150, 8), persistence.getScoreboardPersistence().loadOption(HEAT_VISION).get());

        standin.writeSheet(BOOK, "Sheet1!B2", List.of(List.of("175")));
        assertEquals("Google Sheets", persistence.getPrimaryPersistence().getName());
        // A worksheet name that does not exist makes the primary read fail, so loadOption falls
        // back to the scoreboard's 150 instead of the sheet's new 175.
        Thematic.config.googleSheetsWorksheetName = "Missing";
        assertEquals(150, persistence.loadOption(HEAT_VISION).get().cooldown(), "a failed read falls back, and is not kept");
        Thematic.config.googleSheetsWorksheetName = "Sheet1";
        // With the name restored, the read succeeds and gives the sheet's 175, showing the
        // fallback value was not kept.
        assertEquals(175, persistence.loadOption(HEAT_VISION).get().cooldown());
    }

    @Test
    void headerRowsAreWrittenToEmptyWorksheets() throws Exception {
        // The "empty" book's worksheets have no rows, so start writes both header rows.
        start(true, "empty", standin.sheetsRootUrl());
        assertEquals(List.of("ability_id", "cooldown", "duration", "range", "damage", "amplifier", "disabled", "last_modified"),
                standin.sheetValues("empty", "Sheet1!A1:H1").get(0));
        assertEquals(List.of("projectile_id", "type", "damage", "cooldown", "radius", "duration", "amplifier", "disabled"),
                standin.sheetValues("empty", "Projectiles!A1:H1").get(0));
    }

    @Test
    void aSecondSaveWithinTheWriteCooldownReachesOnlyTheScoreboard() throws Exception {
        start();
        assertTrue(component().setOptions(HEAT_VISION, options(150, 8)).get());
        // The second save, of 90, falls inside the write cooldown: the sheet keeps 150 while the
        // scoreboard takes 90.
        assertTrue(component().setOptions(HEAT_VISION, options(90, 8)).get());
        assertEquals("150", standin.sheetValues(BOOK, "Sheet1!B2").get(0).get(0));
        assertEquals(90, component().getPersistenceManager().getScoreboardPersistence().loadOption(HEAT_VISION).get().cooldown());
    }

    @Test
    void disabledSheetsLeaveTheShippedDefaultsAndTheScoreboard() throws Exception {
        start(false, BOOK, standin.sheetsRootUrl());
        Launcher.runCommand("thematic datasource status", console);
        Launcher.runCommand("thematic pull", console);
        // Index 3 is the data-source line of the seven status lines, and index 7 is the first line
        // from pull.
        assertEquals("Active Data Source: CSV (Sheets disabled)", out.get(3));
        assertEquals("Google Sheets integration is disabled in config.", out.get(7));
        // With Sheets disabled, the scoreboard is the only backend.
        assertEquals(Map.of("Scoreboard", true), component().getPersistenceManager().getStatus());
        // The sheet's 120 is never read; 100 is the shipped default cooldown.
        assertEquals(100, component().getOptions(HEAT_VISION).cooldown(), "the shipped default, not the sheet's 120");
    }

    @Test
    void unreachableSheetsFallBackToTheScoreboard() throws Exception {
        // Port 0 picks a free port, and the socket is closed again before start points the root
        // URL at it.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        start(true, BOOK, "http://127.0.0.1:" + closedPort + "/");
        Launcher.runCommand("thematic datasource status", console);
        assertEquals("Active Data Source: CSV (Sheets enabled but not initialized)", out.get(3));
        PersistenceManager persistence = component().getPersistenceManager();
        // Sheets is listed as a backend but reports false; the scoreboard reports true.
        assertEquals(Map.of("Google Sheets", false, "Scoreboard", true), persistence.getStatus());
        // The save and the load still succeed through the scoreboard, while the sheet keeps glow's
        // 200.
        assertTrue(component().setOptions(GLOW, options(40, 2)).get());
        assertEquals(options(40, 2), persistence.loadOption(GLOW).get());
        assertEquals("200", standin.sheetValues(BOOK, "Sheet1!B3").get(0).get(0), "the sheet is untouched");
    }
}

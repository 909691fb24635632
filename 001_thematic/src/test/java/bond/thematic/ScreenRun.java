package bond.thematic;

import host.server.StandinServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.class_310;
import net.minecraft.class_332;

import static org.junit.jupiter.api.Assertions.*;

/** A client run for the tests, on the client's thread: the stand-in outside servers, the open screen as drawn, clicks on drawn text, ticks. */
public final class ScreenRun {
    public static final class_310 CLIENT = class_310.method_1551();
    public static final Path REPO = Path.of("../../..").toAbsolutePath().normalize();

    /** Starts the stand-in outside servers on a data folder (the work folder holds what the JVM settings name). */
    public static void standin(Path data) throws Exception {
        StandinServer.start(data, null, REPO.resolve("stubs/target/standin"), 443, 0);
    }

    public static void standin() throws Exception {
        standin(REPO.resolve("stubs/standin-data"));
    }

    /** Runs on the client's thread and waits. */
    public static <T> T ask(Supplier<T> task) throws Exception {
        return CompletableFuture.supplyAsync(task, CLIENT::execute).get();
    }

    /** Waits for what the client sent to be handled on the server thread, and what that synced to reach the client. */
    public static void handled() throws Exception {
        for (int i = 0; i < 2; i++) host.Launcher.server.submit(() -> { }).get();
        CLIENT.submit(() -> { }).get();
    }

    public static void run(Runnable task) throws Exception {
        CLIENT.submit(task).get();
    }

    /** The texts the open screen draws. */
    public static List<String> texts() throws Exception {
        return drawn().stream().filter(d -> d.kind().equals("text")).map(d -> (String) d.content()).toList();
    }

    public static List<class_332.Drawn> drawn() throws Exception {
        return ask(() -> {
            class_332 context = new class_332();
            CLIENT.field_1755.method_25394(context, -1, -1, 0);
            return context.drawn;
        });
    }

    /** Clicks the open screen at the middle of the text drawn. */
    public static void click(String text) throws Exception {
        List<class_332.Drawn> all = drawn();
        class_332.Drawn at = all.stream().filter(d -> text.equals(d.content())).findFirst()
                .orElseThrow(() -> new AssertionError("not drawn: " + text + " in " + all));
        int x = at.x() + CLIENT.field_1772.method_1727(text) / 2;
        assertTrue(ask(() -> CLIENT.field_1755.method_25402(x, at.y() + 1, 0)), "click on " + text);
    }

    /** Ticks the client until the condition holds (10 s at most). */
    public static void tickUntil(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !done.call(); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            run(CLIENT::method_1574);
        }
    }

    /** Deletes a file or folder tree, if there. */
    public static void delete(Path path) throws IOException {
        if (!Files.exists(path)) return;
        try (Stream<Path> walk = Files.walk(path)) {
            for (Path p : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}

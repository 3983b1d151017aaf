/*
 * Starts the Game on a save folder and replays typed lines, returning all that standard out and
 * error received during the start or the lines, and reads back the per-dimension JSON save files
 * the mod writes.
 */
package org.syvaren.oneblockmod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.Game;

/**
 * Plays the stand-in game line by line on a save folder and returns what it printed and logged.
 */
final class Play {
    /** What the first start in this process printed and logged: the mod loads once per process. */
    static String firstStart;

    private final Game game;
    private final Path save;

    Play(Path save) throws Exception {
        this.save = save;
        // A one-element array carries the Game out of the lambda, which cannot assign a local
        // variable.
        Game[] started = new Game[1];
        String start = capture(() -> started[0] = new Game(save));
        if (firstStart == null) firstStart = start;
        game = started[0];
    }

    String lines(String... lines) throws Exception {
        return capture(() -> {
            for (String line : lines) game.play(line);
            return null;
        });
    }

    JsonObject file(String dimension) throws Exception {
        return JsonParser.parseString(Files.readString(save.resolve("oneblock_data_" + dimension + ".json"))).getAsJsonObject();
    }

    static String capture(Callable<?> run) throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream into = new PrintStream(printed, true, StandardCharsets.UTF_8);
        System.setOut(into);
        // Both streams feed one buffer, so printed and logged lines keep their order.
        System.setErr(into);
        try {
            run.call();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static int count(String text, String part) {
        // Limit -1 keeps trailing empty parts, so a match at the very end counts: "a✔b✔" splits
        // into three parts, giving 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}

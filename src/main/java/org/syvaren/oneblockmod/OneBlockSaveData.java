/*
 * Persists OneBlock progress as a pretty-printed JSON file in the world's save directory, with one
 * file per dimension. load builds a State from whichever keys are present and leaves defaults for
 * the rest, while save rewrites the whole file from the given values. Read and write failures are
 * logged rather than thrown, so load still returns a State and save simply returns.
 */
package org.syvaren.oneblockmod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5218;

public class OneBlockSaveData {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static class State {
        /**
         * Boxed so an absent coordinate stays null, letting the manager tell an unset position
         * from one at 0.
         */
        public Integer x, y, z;
        public long blocksBroken;
        public boolean finalPhaseCompleted = false;
    }

    public static State load(class_3218 world) {
        File file = getSaveFile(world);
        State state = new State();

        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                JsonObject obj = GSON.fromJson(reader, JsonObject.class);
                if (obj != null) {
                    if (obj.has("x")) state.x = obj.get("x").getAsInt();
                    if (obj.has("y")) state.y = obj.get("y").getAsInt();
                    if (obj.has("z")) state.z = obj.get("z").getAsInt();
                    if (obj.has("blocksBroken")) state.blocksBroken = obj.get("blocksBroken").getAsLong();
                    // The final-phase flag is stored under the key phase10Completed, and load and
                    // save must keep using the same key.
                    if (obj.has("phase10Completed")) state.finalPhaseCompleted = obj.get("phase10Completed").getAsBoolean();
                }
            } catch (Exception e) {
                // Fields parsed before the failure stay set, so a partly read State can be
                // returned.
                Oneblockmod.LOGGER.error("Failed to load OneBlock data", e);
            }
        }
        return state;
    }

    public static void save(class_3218 world, class_2338 pos, long blocksBroken, boolean finalPhaseCompleted) {
        File file = getSaveFile(world);
        // Creates the save directory if needed before the writer opens the file.
        file.getParentFile().mkdirs();

        JsonObject obj = new JsonObject();
        // With no position the coordinates are left out, so the next load leaves the position
        // unset.
        if (pos != null) {
            obj.addProperty("x", pos.method_10263());
            obj.addProperty("y", pos.method_10264());
            obj.addProperty("z", pos.method_10260());
        }
        obj.addProperty("blocksBroken", blocksBroken);
        obj.addProperty("phase10Completed", finalPhaseCompleted);

        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(obj, writer);
        } catch (Exception e) {
            Oneblockmod.LOGGER.error("Failed to save OneBlock data", e);
        }
    }

    private static File getSaveFile(class_3218 world) {
        File worldDir = world.method_8503().method_27050(class_5218.field_24188).toFile();
        // The path part of the dimension id names the file, which keeps each dimension's data
        // separate.
        String dim = world.method_27983().method_29177().method_12832();
        return new File(worldDir, "oneblock_data_" + dim + ".json");
    }
}

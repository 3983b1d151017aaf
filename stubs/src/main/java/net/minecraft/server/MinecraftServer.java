// Stand-in for Minecraft's MinecraftServer: three worlds saved in one folder, the players and a task queue.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_4093;
import net.minecraft.class_5218;
import net.minecraft.class_5321;

public class MinecraftServer extends class_4093 {
    private final Path saveFolder;
    private final class_3324 playerManager = new class_3324();
    public final Map<String, class_3218> worlds = new LinkedHashMap<>();

    public MinecraftServer(Path saveFolder) {
        this.saveFolder = saveFolder;
        // This stub always creates exactly these three worlds, while Minecraft creates one for
        // each dimension in the world's settings, datapack ones included.
        for (String name : List.of("overworld", "the_nether", "the_end")) {
            class_2960 id = class_2960.method_60656(name);
            worlds.put(id.toString(), new class_3218(this, new class_5321<>(id)));
        }
    }

    public Path method_27050(class_5218 path) { return saveFolder.resolve(path.relativePath); }
    public class_3324 method_3760() { return playerManager; }
}

package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileWatcher;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

/** Stand-in for Forge's registered config, not Forge itself: a spec and the file it lives in. */
public class ModConfig {

    public enum Type {
        CLIENT
    }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(ForgeConfigSpec spec, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    /** Opens config/&lt;file name&gt; under the game directory, watched for edits, and lets the spec correct it. */
    public void load(Path gameDir) throws IOException {
        Path file = gameDir.resolve("config").resolve(fileName);
        Files.createDirectories(file.getParent());
        CommentedFileConfig config = CommentedFileConfig.builder(file)
                .sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE_ATOMIC).build();
        config.load();
        spec.acceptConfig(config);
        // Reloads on every change to the file, watched from before the client goes on.
        FileWatcher.defaultInstance().addWatchFuture(file, config::load).join();
    }
}

package com.lornelor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;

/** Starts the stand-in client with the mod, once per test class, in a new game directory under target/. */
public final class TestClient {

    private TestClient() {
    }

    /** Starts the client, with a hand-written config file when one is given; returns the config file. */
    public static Path start(String name, String config) throws Exception {
        Path file = Path.of("target", name + "-" + System.nanoTime(), "config", "lornelor-client.toml");
        if (config != null) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, config);
        }
        Main.start(LorneLorMod.class.getName(), file.getParent().getParent());
        return file;
    }

    /** Plays input lines; returns what the client showed. */
    public static List<String> run(String... lines) throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (String line : lines) Main.run(line, out::add);
        return out;
    }
}

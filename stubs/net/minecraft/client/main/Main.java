package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Stand-in client, not the game: does the game's and Forge's part for one client mod. It constructs
 * the @Mod class named by its first argument, loads the configs the mod registered from config/ in the
 * game directory (the working directory, or the one given after --gameDir), posts the mod bus events,
 * joins a world, and then plays the lines read from standard input (see the README) until their end
 * or "quit".
 */
public class Main {

    private static final double BASE_FOV = 70.0;

    private static CommandDispatcher<CommandSourceStack> dispatcher;

    public static void main(String[] args) throws Exception {
        start(args[0], Path.of(args.length > 2 && args[1].equals("--gameDir") ? args[2] : ""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("quit"); line = in.readLine()) {
            try {
                run(line, System.out::println);
            } catch (RuntimeException e) {
                System.out.println("Cannot run '" + line + "': " + e);
            }
        }
        System.exit(0);
    }

    public static void start(String modClassName, Path gameDir) throws Exception {
        Class<?> modClass = Class.forName(modClassName);
        I18n.load("assets/" + modClass.getAnnotation(Mod.class).value() + "/lang/en_us.json");
        modClass.getConstructor().newInstance();
        for (ModConfig config : ModLoadingContext.get().configs) config.load(gameDir);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new FMLClientSetupEvent());

        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_ = new LocalPlayer();
        mc.f_91073_ = new ClientLevel();
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
    }

    /** Plays one input line; what the client shows goes to out. */
    public static void run(String line, Consumer<String> out) throws InterruptedException {
        Minecraft mc = Minecraft.m_91087_();
        String[] words = line.split(" ", 2);
        try {
            switch (words[0]) {
                case "use" -> mc.f_91074_.useItem = new ItemStack(Items.f_151059_);
                case "release" -> mc.f_91074_.useItem = null;
                // An open screen takes the click, as in the game.
                case "click" -> {
                    if (mc.f_91080_ == null) KeyMapping.click(InputConstants.Type.MOUSE, 0);
                }
                case "screen" -> mc.f_91080_ = new Screen();
                case "close" -> mc.f_91080_ = null;
                case "tick" -> tick(Integer.parseInt(words[1]), out);
                case "tab" -> out.accept(String.join(" ", dispatcher.getCompletionSuggestions(
                        words[1].substring(1), new CommandSourceStack(out)).join().getList()));
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("unknown input");
                    dispatcher.execute(line.substring(1), new CommandSourceStack(out));
                }
            }
        } catch (CommandSyntaxException e) {
            out.accept(e.getMessage());
        }
    }

    /** Runs client ticks at 20 a second, each followed by one frame; prints what the last frame showed. */
    private static void tick(int count, Consumer<String> out) throws InterruptedException {
        Minecraft mc = Minecraft.m_91087_();
        ViewportEvent.ComputeFov fov = null;
        GuiGraphics gui = null;
        for (int i = 0; i < count; i++) {
            Thread.sleep(50);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
            // The game narrows the FOV to a tenth while a spyglass is in use.
            fov = new ViewportEvent.ComputeFov(mc.f_91074_.m_6117_() ? BASE_FOV * 0.1 : BASE_FOV);
            MinecraftForge.EVENT_BUS.post(fov);
            gui = new GuiGraphics();
            for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay.type(), gui));
            }
        }
        out.accept("FOV " + Math.round(fov.getFOV() * 1000) / 1000.0);
        gui.drawn.forEach(out);
    }
}

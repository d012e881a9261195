/*
 * Registers the client config file, then wires the mod's listeners onto two buses. Key-mapping
 * registration and a client-setup callback go on the mod event bus. The spyglass event handler,
 * the HUD renderer and the command class go on the Forge game bus. Once client setup fires,
 * ZoomState's runtime list of zoom levels is rebuilt from the loaded config, so zooming starts
 * from the saved levels.
 */
package com.lornelor;

import com.mojang.logging.LogUtils;
import com.lornelor.client.KeyBindings;
import com.lornelor.client.SpyglassHudRenderer;
import com.lornelor.client.ZoomState;
import com.lornelor.command.LorneLorCommand;
import com.lornelor.config.SpyglassConfig;
import com.lornelor.event.SpyglassEventHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * 望远镜缩放 Mod 入口
 */
@Mod(LorneLorMod.MOD_ID)
public class LorneLorMod {

    public static final String MOD_ID = "lornelor";
    public static final Logger LOGGER = LogUtils.getLogger();

    public LorneLorMod() {
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.CLIENT, SpyglassConfig.CLIENT_SPEC, "lornelor-client.toml");

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Only a listener is added here; the KeyMapping itself is built later, when the
        // registration event fires.
        KeyBindings.registerListener(modBus);
        modBus.addListener(this::onClientSetup);

        MinecraftForge.EVENT_BUS.register(new SpyglassEventHandler());
        MinecraftForge.EVENT_BUS.register(new SpyglassHudRenderer());
        MinecraftForge.EVENT_BUS.register(new LorneLorCommand());

        LOGGER.info("[LorneLor] Mod loaded.");
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        // ZoomState.getZoomLevels also reloads lazily, so zoom calls made before this point still
        // find a list.
        ZoomState.reloadFromConfig();
    }
}

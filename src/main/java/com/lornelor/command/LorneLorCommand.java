/*
 * Registers the client-side /lornelor command tree and turns each subcommand into a ZoomState call
 * followed by a chat feedback message. onRegisterClientCommands receives the dispatcher from the
 * Forge event and builds the whole tree in a single register call. Handlers that take a value read
 * the typed double, pass it to ZoomState, and send the Component it returns, so ZoomState decides
 * the wording of those results. Tab completion for remove and initial reads the live zoom list
 * through suggestZoomLevels.
 */
package com.lornelor.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.lornelor.client.Lang;
import com.lornelor.client.ZoomState;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Registers the {@code /lornelor} client-side commands.
 *
 * <pre>
 * /lornelor        → toggle enabled / disabled
 * /lornelor on|off → explicit enable / disable
 * /lornelor status → show current state + zoom list
 *
 * /lornelor zoom list             → show all zoom levels
 * /lornelor zoom add <value>      → add a zoom level
 * /lornelor zoom remove <value>   → remove a zoom level
 * /lornelor zoom reset            → reload zoom levels from config
 *
 * /lornelor initial <value>       → set the default zoom on spyglass raise
 * /lornelor initial reset         → reset the initial value
 * </pre>
 *
 * <p>Registered via {@link RegisterClientCommandsEvent} on the Forge event bus.</p>
 */
public class LorneLorCommand {

    /**
     * Tab-completion suggestions for zoom-level arguments.
     *
     * <p>Suggests the zoom levels, formatted with two decimal places, that start
     * with the player's current input.</p>
     */
    private static final SuggestionProvider<CommandSourceStack> ZOOM_LEVEL_SUGGESTIONS =
            (ctx, builder) -> suggestZoomLevels(builder);

    /**
     * The suggestions are rebuilt from the current zoom list on every completion request, so added
     * or removed levels show up at once. Locale.ROOT forces a dot as the decimal separator, which
     * matches what the double parser reads. For example, levels [0.5, 2.0] become "0.50" and
     * "2.00", and typing "2" offers only "2.00".
     */
    private static CompletableFuture<Suggestions> suggestZoomLevels(SuggestionsBuilder builder) {
        // getRemaining holds only the text typed so far for this argument, so it is empty until
        // the player starts typing the value.
        String input = builder.getRemaining().toLowerCase();
        List<Double> levels = ZoomState.getZoomLevels();
        for (Double v : levels) {
            String s = String.format(Locale.ROOT, "%.2f", v);
            if (s.startsWith(input) || input.isEmpty()) {
                builder.suggest(s);
            }
        }
        // buildFuture returns an already-completed future because every suggestion was added
        // synchronously above.
        return builder.buildFuture();
    }

    /**
     * Builds the whole /lornelor tree in one call. Every executes returns 1, meaning the
     * command succeeded once.
     */
    @SubscribeEvent
    public void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> d = event.getDispatcher();
        d.register(
                Commands.m_82127_("lornelor")

                        .executes(ctx -> {
                            // The state returned by the toggle picks the message key, so the
                            // feedback reports the state after the change.
                            boolean on = ZoomState.toggleModEnabled();
                            send(ctx, Lang.c(on ? "lornelor.cmd.enabled"
                                                 : "lornelor.cmd.disabled"));
                            return 1;
                        })

                        .then(Commands.m_82127_("on").executes(ctx -> {
                            // on and off set the flag directly, so repeating either one leaves the
                            // state as it is and prints the same message again.
                            ZoomState.setModEnabled(true);
                            send(ctx, Lang.c("lornelor.cmd.enabled"));
                            return 1;
                        }))

                        .then(Commands.m_82127_("off").executes(ctx -> {
                            ZoomState.setModEnabled(false);
                            send(ctx, Lang.c("lornelor.cmd.disabled"));
                            return 1;
                        }))

                        .then(Commands.m_82127_("status").executes(ctx -> {
                            // The four arguments fill the status message's placeholders in this
                            // order: the yes/no text, the current zoom display name, the formatted
                            // list and the effective initial value. Reordering them changes which
                            // value appears where.
                            send(ctx, Lang.c("lornelor.cmd.status",
                                    Lang.c(ZoomState.isModEnabled()
                                            ? "lornelor.cmd.status.yes"
                                            : "lornelor.cmd.status.no"),
                                    ZoomState.getCurrentDisplayName(),
                                    ZoomState.formatList(),
                                    ZoomState.getEffectiveInitialValue()));
                            return 1;
                        }))

                        .then(Commands.m_82127_("zoom")

                                .then(Commands.m_82127_("add")
                                        .then(Commands.m_82129_("value",
                                                DoubleArgumentType.doubleArg(0.1, 64.0))
                                                .executes(ctx -> {
                                                    // The argument bounds of 0.1–64.0 match the range
                                                    // that the config validator accepts, and Brigadier
                                                    // rejects input outside them before this handler
                                                    // runs. Unlike remove and initial, add has no
                                                    // suggestion provider.
                                                    send(ctx, ZoomState.addZoomLevel(
                                                            DoubleArgumentType.getDouble(ctx, "value")));
                                                    return 1;
                                                })))

                                .then(Commands.m_82127_("remove")
                                        .then(Commands.m_82129_("value",
                                                DoubleArgumentType.doubleArg(0.1, 64.0))
                                                .suggests(ZOOM_LEVEL_SUGGESTIONS)
                                                .executes(ctx -> {
                                                    // removeZoomLevel builds the feedback Component
                                                    // itself, so the wording of the result comes from
                                                    // there.
                                                    send(ctx, ZoomState.removeZoomLevel(
                                                            DoubleArgumentType.getDouble(ctx, "value")));
                                                    return 1;
                                                })))

                                .then(Commands.m_82127_("list").executes(ctx -> {
                                    send(ctx, Lang.c("lornelor.cmd.zoom.list",
                                            ZoomState.formatList()));
                                    return 1;
                                }))

                                .then(Commands.m_82127_("reset").executes(ctx -> {
                                    // The reload runs before the message is built, so the list
                                    // shown is the one just read from config and not the previous
                                    // in-memory list.
                                    ZoomState.reloadFromConfig();
                                    send(ctx, Lang.c("lornelor.cmd.zoom.reset",
                                            ZoomState.formatList()));
                                    return 1;
                                }))
                        )

                        .then(Commands.m_82127_("initial")
                                .then(Commands.m_82129_("value",
                                        DoubleArgumentType.doubleArg(0.1, 64.0))
                                        .suggests(ZOOM_LEVEL_SUGGESTIONS)
                                        .executes(ctx -> {
                                            // This uses the same bounds and suggestion provider as
                                            // zoom remove, so the values offered are the current
                                            // zoom levels.
                                            send(ctx, ZoomState.setInitialValue(
                                                    DoubleArgumentType.getDouble(ctx, "value")));
                                            return 1;
                                        }))
                                .then(Commands.m_82127_("reset").executes(ctx -> {
                                    send(ctx, ZoomState.resetInitialValue());
                                    return 1;
                                }))
                        )
        );
    }

    /** Send a feedback message to the command source. */
    private static void send(CommandContext<CommandSourceStack> ctx, Component msg) {
        // false = do not broadcast the feedback to operators
        ctx.getSource().m_288197_(() -> msg, false);
    }
}

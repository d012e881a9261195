package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Stand-in for brigadier's dispatcher, not Mojang's: walks the registered tree token by token. */
public class CommandDispatcher<S> {

    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Keeps the builder itself as the root, where brigadier builds a node from it and returns that
     * node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Runs a command line given without its slash. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String token : input.split(" ", -1)) {
            node = next(children, token, context);
            children = node.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(context);
    }

    /** Completes the last token of a partial command line given without its slash. */
    @SuppressWarnings("unchecked")
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source)
            throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        String[] tokens = input.split(" ", -1);
        List<ArgumentBuilder<S, ?>> children = roots;
        for (int i = 0; i < tokens.length - 1; i++) children = next(children, tokens[i], context).getArguments();
        SuggestionsBuilder builder = new SuggestionsBuilder(tokens[tokens.length - 1]);
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                // Matches literals case-sensitively, where brigadier ignores case.
                if (literal.getLiteral().startsWith(builder.getRemaining())) builder.suggest(literal.getLiteral());
            } else if (((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider() != null) {
                ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider().getSuggestions(context, builder);
            }
        }
        return builder.buildFuture();
    }

    /** The child a token leads to: a literal of that name before an argument that parses it. */
    private ArgumentBuilder<S, ?> next(List<ArgumentBuilder<S, ?>> children, String token, CommandContext<S> context)
            throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(token)) return child;
        }
        // Only the first argument node is tried, where brigadier tries each one and keeps the best
        // parse.
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                context.withArgument(argument.getName(), argument.getType().parse(token));
                return child;
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command: '" + token + "'");
    }
}

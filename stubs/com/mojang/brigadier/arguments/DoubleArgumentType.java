package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for brigadier's bounded double argument, not Mojang's. */
public class DoubleArgumentType implements ArgumentType<Double> {

    private final double minimum;
    private final double maximum;

    private DoubleArgumentType(double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    /**
     * Takes a whole token at once, where brigadier's type reads from a StringReader and stops at
     * the first character that is not part of a number.
     */
    @Override
    public Double parse(String token) throws CommandSyntaxException {
        double value;
        try {
            // Digits, points and minus signs only, so words like NaN or Infinity are no number.
            if (!token.matches("[0-9.-]+")) throw new NumberFormatException();
            value = Double.parseDouble(token);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected double, found '" + token + "'");
        }
        if (value < minimum) {
            throw new CommandSyntaxException("Double must not be less than " + minimum + ", found " + value);
        }
        if (value > maximum) {
            throw new CommandSyntaxException("Double must not be more than " + maximum + ", found " + value);
        }
        return value;
    }
}

package com.mojang.brigadier.exceptions;

/** Stand-in for brigadier's parse and dispatch error, not Mojang's. */
public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}

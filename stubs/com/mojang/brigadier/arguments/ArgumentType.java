package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for brigadier's argument type, not Mojang's: parses one token. */
public interface ArgumentType<T> {

    T parse(String token) throws CommandSyntaxException;
}

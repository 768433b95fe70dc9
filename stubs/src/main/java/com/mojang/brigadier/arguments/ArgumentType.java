package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in of Brigadier's ArgumentType; here it parses one token of the typed line. */
public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}

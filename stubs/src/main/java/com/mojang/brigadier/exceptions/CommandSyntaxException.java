package com.mojang.brigadier.exceptions;

/** Stand-in of Brigadier's CommandSyntaxException: a command's error, shown to whoever typed it. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}

/*
 * Stand-in of Brigadier's CommandDispatcher: registers literal trees (merging a literal that is
 * there already) and runs a typed line against them. A node whose requirement fails does not exist
 * for that source.
 */
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        LiteralArgumentBuilder<S> existing = roots.get(command.getName());
        if (existing == null) roots.put(command.getName(), command);
        else existing.merge(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandSyntaxException unknown = new CommandSyntaxException("Unknown or incomplete command: /" + input);
        Collection<? extends ArgumentBuilder<S, ?>> options = roots.values();
        ArgumentBuilder<S, ?> node = null;
        Map<String, Object> arguments = new HashMap<>();
        for (String token : tokenize(input)) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : options) {
                if (child instanceof LiteralArgumentBuilder && child.getName().equals(token) && child.canUse(source)) {
                    next = child;
                    break;
                }
            }
            for (ArgumentBuilder<S, ?> child : options) {
                if (next != null) break;
                if (child instanceof RequiredArgumentBuilder<?, ?> argument && child.canUse(source)) {
                    // In this stub, each argument takes exactly one token and a failed parse
                    // throws at once. In Brigadier, an argument type reads as much input as it
                    // needs, and a failed parse lets sibling nodes be tried.
                    arguments.put(argument.getName(), argument.getType().parse(token));
                    next = child;
                }
            }
            if (next == null) throw unknown;
            node = next;
            options = next.getChildren();
        }
        if (node == null || node.getCommand() == null) throw unknown;
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Words split on spaces; a "quoted string" is one token. */
    private static List<String> tokenize(String input) throws CommandSyntaxException {
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < input.length()) {
            if (input.charAt(i) == ' ') { i++; continue; }
            int end;
            if (input.charAt(i) == '"') {
                end = input.indexOf('"', i + 1);
                if (end < 0) throw new CommandSyntaxException("Unclosed quoted string");
                tokens.add(input.substring(i + 1, end));
                i = end + 1;
            } else {
                end = input.indexOf(' ', i);
                if (end < 0) end = input.length();
                tokens.add(input.substring(i, end));
                i = end;
            }
        }
        return tokens;
    }
}

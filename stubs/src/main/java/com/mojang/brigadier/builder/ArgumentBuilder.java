/*
 * Stand-in of Brigadier's ArgumentBuilder. The built tree is kept in the builders themselves; a
 * child added under a name that is there already merges into it.
 */
package com.mojang.brigadier.builder;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    protected abstract T getThis();

    public abstract String getName();

    public T then(ArgumentBuilder<S, ?> argument) {
        ArgumentBuilder<S, ?> existing = children.get(argument.getName());
        if (existing == null) children.put(argument.getName(), argument);
        else existing.merge(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    /** An existing command and requirement stay; the other's children add up. */
    public void merge(ArgumentBuilder<S, ?> other) {
        if (command == null) command = other.command;
        for (ArgumentBuilder<S, ?> child : other.children.values()) then(child);
    }

    public Collection<ArgumentBuilder<S, ?>> getChildren() { return children.values(); }

    public Command<S> getCommand() { return command; }

    public boolean canUse(S source) { return requirement.test(source); }
}

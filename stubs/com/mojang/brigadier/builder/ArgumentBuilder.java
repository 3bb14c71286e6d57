// Stand-in for Brigadier's ArgumentBuilder: a node with its children and command; a child merges with one of its name.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.Command;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final String name;
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Command<S> command;

    ArgumentBuilder(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public T then(ArgumentBuilder<S, ?> argument) {
        ArgumentBuilder<S, ?> existing = children.stream().filter(c -> c.name.equals(argument.name)).findFirst().orElse(null);
        if (existing == null) {
            // Keeps the builder itself; Brigadier builds the node here, fixing it.
            children.add(argument);
        } else {
            if (argument.command != null) existing.command = argument.command;
            argument.children.forEach(existing::then);
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }
}

// Stand-in for Brigadier's ArgumentType: the dispatcher takes each argument as one word.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}

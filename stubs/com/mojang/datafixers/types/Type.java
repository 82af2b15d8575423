// Stand-in for Minecraft, not the real class.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}

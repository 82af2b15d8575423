// Stand-in for Minecraft, not the real class.
package com.mojang.datafixers.types;

/** A data fixer type; block entity types are built without one. */
public abstract class Type<A> {
}

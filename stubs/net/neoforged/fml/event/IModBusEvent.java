// Stand-in for NeoForge, not the real class.
package net.neoforged.fml.event;

/** Marks an event posted on the mod buses. */
public interface IModBusEvent {
}

// Stand-in for NeoForge, not the real class.
package net.neoforged.fml.event;

public interface IModBusEvent {
}

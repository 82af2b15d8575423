// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.common.world.chunk;

import java.util.Map;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterTicketControllersEvent extends Event implements IModBusEvent {
	private final Map<net.minecraft.resources.ResourceLocation, TicketController> controllers;

	public RegisterTicketControllersEvent(Map<net.minecraft.resources.ResourceLocation, TicketController> controllers) {
		this.controllers = controllers;
	}

	public void register(TicketController controller) {
		if (controllers.putIfAbsent(controller.id(), controller) != null) {
			throw new IllegalStateException("Ticket controller " + controller.id() + " registered twice");
		}
	}
}

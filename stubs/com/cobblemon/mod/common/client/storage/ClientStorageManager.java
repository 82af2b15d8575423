// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.storage;

public class ClientStorageManager {
	private final ClientParty party = new ClientParty(6);
	private final int selectedSlot = -1;
	public ClientParty getParty() { return party; }
	public int getSelectedSlot() { return selectedSlot; }
}

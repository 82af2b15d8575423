package dev.dorlazo.content;

import dev.dorlazo.content.api.DorlazoUi;
import dev.dorlazo.content.home.GuidePopup;
import dev.dorlazo.content.home.Home;
import dev.dorlazo.content.net.Net;
import dev.dorlazo.content.net.RequireClient;
import dev.dorlazo.content.orchard.Orchard;
import dev.dorlazo.content.trophy.Trophies;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dorlazo Content mod entry point. Registers the networking and wires up the
 * Dorlazo UI, the home and guide popup, the orchard and the trophies.
 */
@Mod(DorlazoContent.ID)
public final class DorlazoContent {
    /**
     * Doubles as the logger name and as the id used to look up this mod's version for the hello.
     */
    public static final String ID = "dorlazo_content";
    public static final Logger LOG = LoggerFactory.getLogger(ID);

    public DorlazoContent(IEventBus modBus) {
        // These are mod bus listeners, so payload registration and configuration tasks run later,
        // during mod loading events.
        modBus.addListener(Net::register);
        modBus.addListener(RequireClient::tasks);
        // Registers the login and logout listeners that send the hello and drop per-player state.
        DorlazoUi.init();
        Home.init();
        GuidePopup.init();
        Orchard.init(modBus);
        Trophies.init(modBus);
        LOG.info("Dorlazo Content loading (UI protocol {})", DorlazoUi.PROTOCOL);
    }
}

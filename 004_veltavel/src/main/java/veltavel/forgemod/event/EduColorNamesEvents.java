package veltavel.forgemod.event;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraftforge.event.entity.player.PlayerEvent;

import unnamed.a;
import unnamed.yz;

public class EduColorNamesEvents
{
    /**
     * Controls the nick name in the game which are visible by other players.
     */
    @SubscribeEvent
    public void colorNames(PlayerEvent.NameFormat event)
    {
        /*
         * get playername to set the color for nickname
         */
        yz player = event.entityPlayer;
        String username = event.username;
        // Only admins get the prefixed display name; for everyone else the event's display name
        // stays as it arrived.
        StringBuilder nameNew = new StringBuilder();

        /*
         * color prefix = admin
         */
        if (player.playerIsAdmin)
            event.displayname = nameNew.append(a.g).append(username).toString();
    }
}

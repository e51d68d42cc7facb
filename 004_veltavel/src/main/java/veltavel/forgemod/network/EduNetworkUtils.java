/*
 * Static send helpers that route every message through the SimpleNetworkWrapper held in IProxy,
 * which is read at each call, so it must be set before any helper runs.
 */
package veltavel.forgemod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import java.util.Iterator;

import veltavel.EduAccessHelperServer;
import veltavel.forgemod.proxy.IProxy;

import unnamed.mw;
import unnamed.oi;

public class EduNetworkUtils {
    private static SimpleNetworkWrapper getNetworkWrapper() {
        return IProxy.simpleNetworkWrapper;
    }

    public static void sendToAllPlayers(IMessage message) {
        getNetworkWrapper().sendToAll(message);
    }

    public static void sendToPlayer(IMessage message, mw player) {
        getNetworkWrapper().sendTo(message, player);
    }

    public static void sendToServer(IMessage message) {
        getNetworkWrapper().sendToServer(message);
    }

    /**
     * Sends to each player in the configuration manager's collection whose playerIsAdmin flag is
     * false; admins are skipped, and nothing is sent when the collection is empty.
     */
    public static void sendToStudents(IMessage message) {
        oi confman = EduAccessHelperServer.getServerConfigurationManager();
        Iterator it = confman.e.iterator();
        while (it.hasNext()) {
            mw pl = (mw) it.next();
            if (!pl.playerIsAdmin) {
                getNetworkWrapper().sendTo(message, pl);
            }
        }
    }
}

/*
 * Three Forge event handlers that act only in multiplayer and only while the world setting read by
 * getWorldFireAndTntEnabled is false; otherwise every one of them does nothing. Two of them cancel
 * entities of types xw and xh as they join the world, and one cancels right clicks on a block or
 * on air while the held item is ade.d, ade.at or ade.bz. Each handler reads the setting anew on
 * every event, so a change applies from the next event on; none keeps state of its own.
 */
package veltavel.forgemod.event;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import veltavel.RuntimeSettings;
import veltavel.server.EduServerSettings;

import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import unnamed.add;
import unnamed.ade;
import unnamed.sa;
import unnamed.xh;
import unnamed.xw;

/**
 * Fire and TNT simulations events.
 */
public class EduFireAndTNTEvents
{
    @SubscribeEvent
    public void handleTntEntitySpawn(EntityJoinWorldEvent ev)
    {
        if (RuntimeSettings.isMP() && !EduServerSettings.getS().settingsWorldHandler.getWorldFireAndTntEnabled())
        {
            sa e = ev.entity;
            if (e instanceof xw)
                ev.setCanceled(true);
        }
    }
    /**
     * Controls the use of fire and TNT items by right clicking.
     */
    @SubscribeEvent
    public void stopFireAndTNTItemUse(PlayerInteractEvent ev)
    {
        add inhand = null;
        inhand = ev.entityPlayer.be();

        // A null stack, or a stack whose b() is null, ends the method here, so the item checks
        // below can call inhand.b() without a guard.
        if (inhand == null || inhand.b() == null)
            return;

        // if the player's hand is not empty and the player is right clicking
        if (RuntimeSettings.isMP() && !EduServerSettings.getS().settingsWorldHandler.getWorldFireAndTntEnabled() && (ev.action.equals(PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK) || ev.action.equals(PlayerInteractEvent.Action.RIGHT_CLICK_AIR)))
        {
            // The three checks are independent; a match on any one of them cancels the
            // interaction.
            if (inhand.b() == ade.d)
            {
                ev.setCanceled(true);
            }
            if (inhand.b() == ade.at)
            {
                ev.setCanceled(true);
            }
            if (inhand.b() == ade.bz)
            {
                ev.setCanceled(true);
            }
        }
    }

    /**
     * Controls lightning strikes when in multiplayer mode.
     */
    @SubscribeEvent
    public void killLightning(EntityJoinWorldEvent ev)
    {
        if (RuntimeSettings.isMP() && !EduServerSettings.getS().settingsWorldHandler.getWorldFireAndTntEnabled())
        {
            if (ev.entity instanceof xh)
            {
                ev.setCanceled(true);
            }
        }

    }

}

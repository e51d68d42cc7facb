package veltavel.forgemod.event;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import veltavel.EduAccessHelperServer;
import veltavel.RuntimeSettings;
import veltavel.server.EduServerFunctions;
import veltavel.server.EduServerSettings;

import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import unnamed.add;
import unnamed.aee;
import unnamed.de;
import unnamed.mw;
import unnamed.sa;
import unnamed.sg;
import unnamed.wd;
import unnamed.wf;
import unnamed.wl;
import unnamed.yb;
import unnamed.yg;
import unnamed.yv;
import unnamed.yz;
import unnamed.zl;

/**
 * Entity spawn event management
 */
public class EduEntitySpawnEvents
{
    /**
     * Kill all entities that are disabled by the world settings.
     */
    @SubscribeEvent
    public void killExistingAnimals(LivingEvent.LivingUpdateEvent ev)
    {
        // This runs on every living update and reads the settings each time, so entities that
        // already exist are also caught once a category is disabled.
        sa e = ev.entity;

        if (!EduServerSettings.getS().settingsWorldHandler.getWorldAnimalsEnabled())
        {
            // Animals span two entity types and monsters span two more. Each category is checked
            // separately, so changing one setting leaves the others alone.
            if (e instanceof wf || e instanceof wd)
            {
                e.B();
            }
        }

        if (!EduServerSettings.getS().settingsWorldHandler.getWorldMonstersEnabled())
        {
            if (e instanceof yb || e instanceof wl)
            {
                e.B();
            }
        }

        if (!EduServerSettings.getS().settingsWorldHandler.getWorldVillagersEnabled())
        {
            if (e instanceof yv)
            {
                e.B();
            }
        }
    }

    /**
     * Eggs are kept from joining the world while animals are disabled.
     */
    @SubscribeEvent
    public void killEggs(EntityJoinWorldEvent ev)
    {
        sa e = ev.entity;

        // Cancelling the join keeps the entity out of the world entirely, unlike the update
        // handler, which acts on entities already present.
        if (!EduServerSettings.getS().settingsWorldHandler.getWorldAnimalsEnabled())
        {
            if (e instanceof zl)
            {
                ev.setCanceled(true);
            }
        }
    }

    /**
     * Every time a student joins the world in multiplayer mode, the ability to fly is set to the value allowed by the
     * world settings.
     */
    @SubscribeEvent
    public void setCorrectFlyStateForRespawningStudents(EntityJoinWorldEvent ev)
    {
        // Single-player games keep their fly state as it is.
        if (!RuntimeSettings.isMP())
            return;

        if (ev.entity instanceof yz)
        {
            mw player = (mw)ev.entity;
            // Admins keep their current fly state; only students are set from the world settings.
            if (!player.playerIsAdmin)
                EduServerFunctions.setFlyModeForStudent(player, EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanFly());
        }
    }

    /**
     * When a spawn egg is used on a block in multiplayer mode, the player is told if the kind of mob it would create is
     * disabled by the world settings.
     */
    @SubscribeEvent
    public void notifyPlayerWhenSpawningEntities(PlayerInteractEvent ev)
    {
        add inhand = null;

        inhand = ev.entityPlayer.be();

        if (inhand == null || inhand.b() == null)
            return;

        // if the player's hand is not empty and is holding a spawn egg
        if (inhand != null && inhand.b() != null && inhand.b() instanceof aee)
        {
            // Create the entity
            int type = inhand.k();
            // The instance is only used for its type checks below; this method never adds it to
            // the world.
            sa entity = sg.a(type, ev.world);

            // Only a right-click on a block gets a message. Air clicks and left clicks do not.
            // Nothing is cancelled here, so this handler only informs the player.
            if (RuntimeSettings.isMP() && !EduServerSettings.getS().settingsWorldHandler.getWorldAnimalsEnabled() && (ev.action.equals(PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK)))
            {
                if (entity instanceof wd || entity instanceof wf)
                {
                    EduAccessHelperServer.sendChatMessageToPlayer(ev.entityPlayer, de.a().a("EduEntitySpawnEvents.AnimalsDisabled"));
                    return;
                }

            }

            // if monsters are disabled and the player is acting on a block
            if (RuntimeSettings.isMP() && !EduServerSettings.getS().settingsWorldHandler.getWorldMonstersEnabled() && (ev.action.equals(PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK)))
            {
                // This check comes before the peaceful-difficulty one, so disabled monsters take
                // precedence and the player gets that message instead.
                if (entity instanceof yg)
                {
                    EduAccessHelperServer.sendChatMessageToPlayer(ev.entityPlayer, de.a().a("EduEntitySpawnEvents.MonstersDisabled"));
                    return;
                }

            }

            // If difficulty is peaceful and the mob is a monster, send a different feedback
            if (RuntimeSettings.isMP() && (EduServerSettings.getS().settingsWorldHandler.getDifficulty() == 0) && (ev.action.equals(PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK)))
            {
                // A difficulty of 0 counts as peaceful for this message.
                if (entity instanceof yg)
                {
                    EduAccessHelperServer.sendChatMessageToPlayer(ev.entityPlayer, de.a().a("EduEntitySpawnEvents.DifficultyPeaceful"));
                    // Every branch returns after sending, so the player gets at most one message
                    // per click.
                    return;
                }

            }

            // if villagers are disabled and the player is acting on a block
            if (RuntimeSettings.isMP() && !EduServerSettings.getS().settingsWorldHandler.getWorldVillagersEnabled() && (ev.action.equals(PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK)))
            {
                if (entity instanceof yv)
                {
                    EduAccessHelperServer.sendChatMessageToPlayer(ev.entityPlayer, de.a().a("EduEntitySpawnEvents.VillagersDisabled"));
                    return;
                }

            }

        }
    }
}

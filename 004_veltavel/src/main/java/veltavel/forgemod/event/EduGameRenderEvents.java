/*
 * Client-side render hooks that remember the block under the cursor and, while an
 * EduItemBlockInspector is held, draw that block's name and pick-block stack in a framed box near
 * the top of the screen. handleBlockHighlightDrawing writes the static MOP and
 * CURRENT_MOUSEOVER_ID, and handleActualDrawing reads them on a later overlay pass, so the box
 * shows whatever the last highlight event stored. A zero id or a null MOP means there is nothing
 * to draw.
 */
package veltavel.forgemod.event;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import veltavel.blocks.EduBlocks;
import veltavel.client.EduClientSettings;
import veltavel.forgemod.EduWorldUtils;
import veltavel.items.EduItemBlockInspector;

import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

import unnamed.add;
import unnamed.aji;
import unnamed.ajn;
import unnamed.azu;
import unnamed.bam;
import unnamed.bao;
import unnamed.bbu;
import unnamed.bbw;
import unnamed.bca;
import unnamed.bny;
import unnamed.bqx;
import unnamed.qh;

public class EduGameRenderEvents
{
    static protected final bny itemRenderer = new bny();
    /**
     * Static so that the overlay handler sees the id stored by the highlight handler.
     */
    public static int CURRENT_MOUSEOVER_ID = 0;
    public static azu MOP = null;

    @SubscribeEvent
    public void handleActualDrawing(net.minecraftforge.client.event.RenderGameOverlayEvent.Pre ev)
    {
        // Drawing is tied to the Pre event of the CHAT element and is skipped while no block id is
        // remembered.
        if (ev.type == RenderGameOverlayEvent.ElementType.CHAT && CURRENT_MOUSEOVER_ID > 0)
        {
            renderBlockInspectorText(bao.B().r, aji.e(CURRENT_MOUSEOVER_ID), ev.partialTicks);
        }
    }

    @SubscribeEvent
    public void handleBlockHighlightDrawing(DrawBlockHighlightEvent ev)
    {
        // If the targeted block matches ajn.a by name, the remembered target is cleared; otherwise
        // a fresh ray trace from the player replaces MOP.
        aji block = ev.player.o.a(ev.target.b, ev.target.c, ev.target.d);
        if (!EduBlocks.areBlocksEqualByName(block, ajn.a))
        {
            MOP = EduWorldUtils.rayTrace(ev.player);

            if (MOP != null)
            {
                // The block is looked up again at the ray-trace hit, which can differ from
                // ev.target; if the trace returns null, the old id stays but MOP is null, so
                // nothing is drawn.
                block = ev.player.o.a(MOP.b, MOP.c, MOP.d);

                // Remember the block we're looking at
                CURRENT_MOUSEOVER_ID = aji.b(block);
            }
        }
        else
        {
            CURRENT_MOUSEOVER_ID = 0;
            MOP = null;
        }
        
        /*
         * Block remover and adder modes suppress the default block highlight
         */
        int buildMode = EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode();
        // This runs whichever branch above was taken, so build modes 1 and 2 always hide the
        // default highlight.
        if (buildMode == 1 || buildMode == 2)
            ev.setCanceled(true);
    }

    public void renderBlockInspectorText(bbw gui, aji block, float renderTicks)
    {
        if (MOP == null || CURRENT_MOUSEOVER_ID == 0)
            return;

        bao mc = bao.B();
        bbu fontrenderer = mc.l;
        bca scaledresolution = new bca(mc, mc.d, mc.e);
        int width = scaledresolution.a();
        int opacity = 255;
        int y = 30;
        
        int left;
        int right;
        
        /*
         * background
         */
        int top = 25;
        int bot = 45;
        
        String name;
        int abstand;
        
        try
        {
            // The return inside the try ends the method when no stack is held, the held item is
            // not an EduItemBlockInspector, or the edu GUI is visible.
            if (mc.h.bm.h() == null || !(mc.h.bm.h().b() instanceof EduItemBlockInspector) || EduClientSettings.getS().eduGuiVisible)
                return;

            mc.z.a("toolHighlight");
            int xx = qh.c(MOP.b);
            int yy = qh.c(MOP.c);
            int zz = qh.c(MOP.d);

            /*
             * find the name of the item you are looking at
             */
            add itemStack = block.getPickBlock(MOP, mc.f, xx, yy, zz);
            // A null stack from getPickBlock throws here, and the catch below then skips the
            // overlay.
            name = itemStack.s();

            // The box is centred on the name: with width 320 and a name 40 pixels wide, left = 160
            // - 20 - 13 = 127 and right = 160 + 20 + 10 = 190.
            left = width / 2 - mc.l.a(name) / 2 - 13;
            right = width / 2 + mc.l.a(name) / 2 + 10;
            
            gui.drawTooltipGradientRect(left, top, right, bot, -267386864, -267386864);

            // With the same numbers the text starts at (320 - 40) / 2 + 7 = 147, and the stack is
            // drawn 18 pixels left of it and 3 above y.
            abstand = (width - fontrenderer.a(name)) / 2 + 7;
            // 16777215 | 255 << 24 gives 0xFFFFFFFF, white at full alpha.
            fontrenderer.a(name, abstand, y, 16777215 | opacity << 24);
            itemRenderer.a(fontrenderer, mc.P(), itemStack, abstand - 18, y - 3);

            bam.a();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The border pieces below are cut from this texture; top and bottom lengths grow with
            // the name width plus 25 and 24.
            mc.L.a(new bqx("veltavel_textures/gui/EduAdminMenuNoLogo.png"));

            /*
             * left border
             */
            gui.b(left - 2, y - 7, 0, 0, 2, 22);
            /*
             * right border
             */
            gui.b(right, y - 6, 252, 2, 2, 21);
            /*
             * top border
             */
            gui.b(left - 2, y - 7, 0, 0, fontrenderer.a(name) + 25, 2);
            /*
             * bottom border
             */
            gui.b(left - 1, y + 14, 2, 163, fontrenderer.a(name) + 24, 2);
        }
        catch (Exception e)
        {
            // the overlay is skipped if anything fails while drawing it
        }
    }

}

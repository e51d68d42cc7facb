/*
 * Holds one pending tooltip in static state shared by every screen. setTooltip stores the text and
 * position and arms a flag, and a screen's draw pass then calls renderToolTipAndClear, which draws
 * it once and disarms the flag, so a tooltip stays visible only while something sets it again
 * every frame. The text is split on "<br>" into lines, the widest line is measured with color tags
 * removed, and each line is drawn 15 pixels below the last with its tags turned into formatting
 * codes.
 */
package veltavel.client;

import veltavel.EduAccessHelperClient;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import unnamed.avc;
import unnamed.axu;
import unnamed.dj;

public class EduToolTip {
	private static String text;
	private static int mouseX;
	private static int mouseY;
	private static boolean shouldRender;
	private static int tooltipBorderHelperX = 0;
    private static int tooltipBorderHelperY = 0;
    private static dj tr = dj.a();

	public static void setTooltip(String s, int x, int y)
	{
		text = s;
		mouseX = x;
		mouseY = y;
		shouldRender = true;
	}

	public static void renderToolTipAndClear(axu panel)
	{
		if (shouldRender == false)
        {
            return;
        }
		
		if (!EduClientSettings.getS().clientSettingsFile.getTooltipsEnabled())
		{
			return;
		}		

		try
		{
		String[] list = text.split("<br>");
		
		// get maximum length of Tooltip:
		int maxLength = 0;
		
		// A second split, so removing tags below leaves list untouched and still tagged for
		// drawing.
		String[] parseList = text.split("<br>");
		
		// Fifteen pixels per line, so three lines give 45; renderTooltipLine uses this to lift the
		// block near the lower edge.
		int tooltipHeight = 15 * list.length;
		
		int temp = 0;
		
		for(int i2 = 0; i2 < parseList.length; i2++)
		{		
			parseList[i2] = parseList[i2].replaceAll("<red>", "");
			parseList[i2] = parseList[i2].replaceAll("<white>", "");
			parseList[i2] = parseList[i2].replaceAll("<green>", "");
	
			if(EduAccessHelperClient.getFontRenderer().a(parseList[i2]) > maxLength)
			{
				maxLength = EduAccessHelperClient.getFontRenderer().a(parseList[i2]);
			}
		}
		

        
		for(int i = 0; i < list.length; i++)
		{
			renderTooltipLine(panel, list[i], mouseX, mouseY + 30 + temp, maxLength, tooltipHeight);
			temp += 15;
		}
		} catch (Exception x) {}
		clear();		
	}
	
	private static void clear()
	{
		shouldRender = false;
	}
	
	private static void renderTooltipLine(axu panel, String s, int mouseX, int mouseY, int xSize, int ySize)
	{
		
		 GL11.glDisable(GL12.GL_RESCALE_NORMAL);
    	 avc.a();
         GL11.glDisable(GL11.GL_LIGHTING);
         GL11.glDisable(GL11.GL_DEPTH_TEST);
        
         int i = mouseX + 12;
         int j = mouseY - 12;
         int k = xSize;     
         
         // Shifts left when the widest line would not fit: with panel.l 400, mouseX 300 and xSize
         // 120, 85 < 120, so i becomes 312 - (120 - 100 + 20) = 272.
         if(panel.l - mouseX - 15 < xSize)
         {
        	 int temp = panel.l - mouseX;
        	 i -= xSize - temp + 20;
        	 tooltipBorderHelperX = i;    	 
         }
         
         // Uses the stored mouseY, not the per-line parameter, so every line gets the same upward
         // shift: panel.m 240, stored y 200 and ySize 45 give -20, moving j up by 20.
         if(panel.m - EduToolTip.mouseY - ySize - 15 < 0)
         {
        	 j -= Math.abs(panel.m - EduToolTip.mouseY - ySize - 15);
        	 tooltipBorderHelperY = j;
         }
         
        
         int i1 = 8;
         int color = -267386864;
         
         // Each line paints its own background, a one-pixel strip plus a body i1 + 7 high, all i1
         // + 7 wide past xSize.
         panel.drawToolTipGradientRect(i - 3, j - 4, i + k + 3, j - 3, color, color);
         
         panel.drawToolTipGradientRect(i - 3, j - 3, i + k + 3, j + i1 + 3, color, color);
         
         s = s.replace("<red>", "§c");
         s = s.replace("<white>", "§f");
         s = s.replace("<green>", "§2");
         // The localized enabled and disabled words are prefixed with a color code wherever they
         // appear.
         s = s.replace(tr.a("MinecraftEdu.EduToolTip.WhenEnabled"), "§2" + tr.a("MinecraftEdu.EduToolTip.WhenEnabled"));
         s = s.replace(tr.a("MinecraftEdu.EduToolTip.WhenDisabled"), "§c" + tr.a("MinecraftEdu.EduToolTip.WhenDisabled"));
         
         EduAccessHelperClient.getFontRenderer().a(s, (float) i, (float) j, -1);
	 	
	}
}

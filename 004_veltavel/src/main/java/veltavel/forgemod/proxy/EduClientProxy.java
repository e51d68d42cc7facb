/*
 * Client-side proxy that extends the common one with everything that needs the game window. Each
 * display method builds a GUI screen from the message's fields and passes it to bao.B().a.
 * registerEvents and registerKeyBindings add client-only listeners and key binds. preInit sets the
 * desktop title, then reads two bundled PNG icons, turns their pixels into byte buffers with
 * getByteBufferFromFile and gives both to Display.setIcon.
 */
package veltavel.forgemod.proxy;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import veltavel.client.EduAdminGuiTeleportStations;
import veltavel.client.EduAdminGuiUsers;
import veltavel.client.EduDialogMessageGui;
import veltavel.client.EduGuiAssignments;
import veltavel.client.EduTeleportGui;
import veltavel.client.EduTeleportGuiRename;
import veltavel.common.EduUserStates;
import veltavel.forgemod.EduKeyBindings;
import veltavel.forgemod.event.EduGameRenderEvents;
import veltavel.forgemod.event.EduGuiEvents;
import veltavel.forgemod.event.EduInputEvents;
import veltavel.forgemod.network.EduDialogMessage;
import veltavel.forgemod.network.EduRandomServerMessage;
import veltavel.global.Application;

import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.Display;

import unnamed.bao;
import unnamed.u;
import unnamed.v;

public class EduClientProxy extends EduCommonProxy
{

	@Override
	public void displayAdminGuiUsers(final EduUserStates userStates)
	{
		bao.B().a(new EduAdminGuiUsers(userStates));
	}

	@Override
	public void displayMessageDialogGui(final EduDialogMessage message)
	{
		// Message fields are passed by position, so their order must match the parameter order of
		// the EduDialogMessageGui constructor.
		bao.B().a(new EduDialogMessageGui(message.message, message.location, message.currentPage, message.maxPages, message.canStudentUse));
	}

	@Override
	public void displayTeleportGuiRename(EduRandomServerMessage message)
	{
		bao.B().a(new EduTeleportGuiRename(
				message.allTeleportLocations,
				message.currentLocationName,
				message.currentLocationCoordinates,
				message.allowedTeleportLocations,
				message.canStudentUse,
				true));
	}

	@Override
	public void displayTeleportGui(EduRandomServerMessage message)
	{
		bao.B().a(new EduTeleportGui(
				message.allTeleportLocations,
				message.currentLocationName,
				message.currentLocationCoordinates,
				message.allowedTeleportLocations,
				message.canStudentUse));
	}

	@Override
	public void displayTeleportGuiStations(EduRandomServerMessage message)
	{
		// The message is not read here; the stations screen is built only from the constant false.
		bao.B().a(new EduAdminGuiTeleportStations(false));
	}

	@Override
	public void displayGuiAssignments(ArrayList assignments, Integer studentAmount)
	{
		bao.B().a(new EduGuiAssignments(assignments, studentAmount));
	}

	@Override
	public void registerEvents()
	{
		// Calling super first keeps the common listener registered on clients too, ahead of the
		// three client-only ones.
		super.registerEvents();
		MinecraftForge.EVENT_BUS.register(new EduGuiEvents());
		MinecraftForge.EVENT_BUS.register(new EduGameRenderEvents());
		MinecraftForge.EVENT_BUS.register(new EduInputEvents());
	}

	@Override
	public void registerKeyBindings()
	{
		EduKeyBindings.getS().initEduKeyBinds();
		EduKeyBindings.getS().loadOptions();
	}

	@Override
	public void preInit()
	{
		//CHANGE GAME TITLE ON DESKTOP
		Display.setTitle(Application.getUnTranslatedApplicationTitle());

		changeApplicationIcon();
	}

	private void changeApplicationIcon()
	{
		final v operatingSystem = u.a();    //Is Running On Windows, Linux or Mac?

		if (operatingSystem != v.d)    //If is not Mac OS
		{
			InputStream icon16 = null;
			InputStream icon32 = null;
			try
			{
				icon16 = this.getClass().getResourceAsStream("/veltavel/global/icons/client/edu_icon_16x16.png");    //Icon 16x16
				icon32 = this.getClass().getResourceAsStream("/veltavel/global/icons/client/edu_icon_32x32.png");    //Icon 32x32

				// If either resource is missing, no icon is set and no error is reported; the
				// finally block still closes whichever stream was opened.
				if (icon16 != null && icon32 != null)
				{
					// Both sizes go in one array; each buffer holds 4 bytes per pixel, e.g. 1024
					// bytes for the 16x16 image.
					Display.setIcon(new ByteBuffer[]{this.getByteBufferFromFile(icon16), this.getByteBufferFromFile(icon32)});
				}
			} catch (final IOException exception)
			{
				exception.printStackTrace();
			} finally
			{
				closeStream(icon16);
				closeStream(icon32);
			}
		}
	}

	/**
	 * Accepts null so the finally block can pass it a resource that was never found; a failing
	 * close is only logged.
	 */
	private static void closeStream(final InputStream stream)
	{
		if (stream != null)
		{
			try
			{
				stream.close();
			} catch (final IOException exception)
			{
				exception.printStackTrace();
			}
		}
	}

	//Converts ARGB pixels of the image to RGBA bytes
	private ByteBuffer getByteBufferFromFile(final InputStream imageStream) throws IOException
	{
		final BufferedImage image = ImageIO.read(imageStream);
		// With a null array, getRGB allocates width*height ints, row by row with a scan size equal
		// to the width, each in ARGB order.
		final int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[]) null, 0, image.getWidth());
		final ByteBuffer buffer = ByteBuffer.allocate(4 * pixels.length);
		final int pixelCount = pixels.length;

		for (int index = 0; index < pixelCount; ++index)
		{
			final int pixel = pixels[index];
			// Shifting left by 8 moves RGB into the top three bytes; alpha comes from pixel >> 24,
			// masked with 255 because that shift keeps the sign. Example: 0x80FF0000 becomes
			// 0xFF000080, written big-endian as FF 00 00 80.
			buffer.putInt(pixel << 8 | pixel >> 24 & 255);
		}

		// flip sets the limit to the bytes written and the position to 0; without it the buffer
		// would report nothing left to read.
		buffer.flip();
		return buffer;
	}

}

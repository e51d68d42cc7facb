// Stand-in for the mod loader's event base class (not the real loader): every event can be canceled.
package cpw.mods.fml.common.eventhandler;

public class Event
{
	private boolean canceled;

	public void setCanceled(boolean cancel)
	{
		this.canceled = cancel;
	}

	public boolean isCanceled()
	{
		return this.canceled;
	}
}

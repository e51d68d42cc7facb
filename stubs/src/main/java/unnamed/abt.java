// Stand-in for the game's creative inventory tab (not the real game): a label and an icon item.
package unnamed;

public abstract class abt
{
	private final String label;

	public abt(String label)
	{
		this.label = label;
	}

	/** The item shown as the tab's icon. */
	public abstract adb e();

	public String getLabel()
	{
		return this.label;
	}
}

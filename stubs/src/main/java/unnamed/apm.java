// Stand-in for the game's sign tile entity (not the real game): a holds its four lines; bigSign is
// the mod's mark for a sign with small, long lines; a(boolean) whether it may be edited.
package unnamed;

public class apm extends aor
{
	public String[] a = {"", "", "", ""};
	public boolean bigSign;
	private boolean editable = true;

	/** Whether a player may still edit the sign. */
	public void a(boolean editable)
	{
		this.editable = editable;
	}

	public boolean isEditable()
	{
		return this.editable;
	}
}

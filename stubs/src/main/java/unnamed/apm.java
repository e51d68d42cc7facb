// Stand-in for the game's sign tile entity (not the real game): a holds its four lines; bigSign is
// the mod's mark for a sign with small, long lines.
package unnamed;

public class apm extends aor
{
	public String[] a = {"", "", "", ""};
	public boolean bigSign;
}

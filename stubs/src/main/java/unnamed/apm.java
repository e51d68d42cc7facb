// Stand-in for the game's sign tile entity (not the real game): four lines of text.
package unnamed;

public class apm extends aor
{
	public String[] lines = {"", "", "", ""};
}

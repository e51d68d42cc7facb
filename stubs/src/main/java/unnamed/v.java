// Stand-in for the game's operating system enum (not the real game): a Linux, c Windows, d macOS, e other.
package unnamed;

public enum v
{
	a, c, d, e
}

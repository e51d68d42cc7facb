// Stand-in for the game's spawn egg item (not the real game): the stack's damage is the entity id.
package unnamed;

public class aee extends adb
{
}

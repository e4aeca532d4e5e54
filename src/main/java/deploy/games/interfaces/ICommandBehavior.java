/*
 * A single action run with any number of integer arguments, including none.
 */
package deploy.games.interfaces;

public interface ICommandBehavior
{
	public void ExecuteCommand(int... arg);
}

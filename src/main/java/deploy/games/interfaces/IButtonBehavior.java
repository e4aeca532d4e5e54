package deploy.games.interfaces;

/****
 * Just a interface for implement button behaviors
 */
public interface IButtonBehavior
{
	/**
	 * Action bound to a button; takes no arguments and returns nothing.
	 */
	public void Execute();
}

package deploy.games.interfaces;

/****
 * A interface for press buttons
 */
public interface IButtonClickListener
{
	/**
	 * Receives the number of the pressed button as numBotao.
	 */
	public void onClick(int numBotao);
}

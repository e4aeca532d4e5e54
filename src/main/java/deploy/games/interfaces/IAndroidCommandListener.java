/*
 * Callbacks from the game to the host platform: back press, toasts and numbered commands.
 */
package deploy.games.interfaces;

public interface IAndroidCommandListener
{
	public void callBackPress();
	public void showToast(String message, int duration);
	public void executeCommand(int command);
	public String returnDataCommand(String message, int command);
}

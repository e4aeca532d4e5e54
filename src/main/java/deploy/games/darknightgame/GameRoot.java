/*
 * Entry point of the game. It shows a loading bar until resources are ready, then builds the
 * screens and switches between them. Score, time, fear and the audio and vibrate settings live in
 * static fields that the screens and GameResource read. onCreate starts loading through
 * RevokeScreen(-2), and OverTransitionRender advances and draws the progress each frame until it
 * reaches 1. LoadScreens then finishes the resources and fills gameScreens, and later screen
 * changes go through RevokeScreen.
 */
package deploy.games.darknightgame;

import com.badlogic.gdx.graphics.Texture;

import deploy.games.core.DeployGame;
import deploy.games.darknightgame.screens.AboutScreen;
import deploy.games.darknightgame.screens.GameOverScreen;
import deploy.games.darknightgame.screens.IntroScreen;
import deploy.games.darknightgame.screens.PresentationScreen;
import deploy.games.darknightgame.screens.RootScreen;
import deploy.games.darknightgame.screens.TutorialScreen;
import deploy.games.util.DeployString;

public class GameRoot extends DeployGame
{   
	public static final int PRESENTATION_SCREEN = 0;
	public static final int TUTORIAL_SCREEN = 1;
	public static final int GAME_SCREEN = 2;
	public static final int ABOUT_SCREEN = 3;
	public static final int GAMEOVER_SCREEN = 4;

	/**
	 * Game state shared by the screens. GameTime is in seconds, since getProcessedGameTime divides
	 * it by 60.
	 */
	public static int GameCurrentScore = 0;
	public static int GameTime = 0;
	public static int TotalGameTime = 0;
	public static float PlayerFear = 0;

	public static boolean VibrateOn = true;
	public static boolean AudioOn = true;

	/**
	 * Passes the score text to DeployString.padLeft with a width of 9 and "0" as the fill.
	 */
	public static String getProcessedGameScore()
	{
		String returnValue = "" + GameCurrentScore;
	    return DeployString.padLeft(returnValue, 9, "0");
	}

	/**
	 * Splits GameTime into minutes and seconds and pads each to two places with "0". For example,
	 * 125 gives 2 and 5, shown as 02:05. Zero or negative time, including the -1 set by
	 * ResetGameData, gives "00:00". Minutes have no upper limit, so 6000 seconds shows 100
	 * minutes.
	 */
	public static String getProcessedGameTime()
	{
		int minutes = 0;
		int seconds = 0;

		String returnValue = "";

		if(GameTime > 0)
		{
			minutes = GameTime / 60; //get the minutes
			seconds = GameTime % 60; //get the seconds

			returnValue = DeployString.padLeft(minutes + "", 2, "0") +
			":" + DeployString.padLeft(seconds + "", 2, "0") ;
		}
		else returnValue = "00:00";

		return returnValue;
	}

	/*****************************************************************************************************************/

	private Texture loadBarTorch;
	/**
	 * These load-bar textures exist only while loading; OverTransitionRender disposes them when
	 * progress reaches 1.
	 */
	private Texture loadBarInner;
	private Texture loadBarOver;
	private Texture blackBar;
	private Texture findMoreGames;

	private RootScreen gameScreen;
	
	private float loadbarX = 0;	
	private float loadbarY = 0;
	
	private float findMoreGamesX = 0;
	
	/**
	 * Index into gameScreens of the screen shown once loading ends.
	 */
	private int startScreen = GameRoot.PRESENTATION_SCREEN;
	
	/*****************************************************************************************************************/
	
	public GameRoot()
	{
		super(true, false, false);
		ForceMaxSizeWidth = true;
		ForceMaxSizeHeight = false;
		
		ConfigureDimensions(720, 480);
	}
	
	/*****************************************************************************************************************/
	
	@Override
	public void onCreate ()
	{
		// Set to true here, then turned to false by the RevokeScreen(-2) call below, which starts
		// loading before super.onCreate runs.
		EnableScreenRender = true;
		
		// The load-bar textures come straight from files, not the asset manager, so they can be
		// drawn while the manager is still loading.
		loadBarTorch = new Texture("system/load/torch.png");
		GameResource.ConfigureFilterToLinear(loadBarTorch);

		loadBarInner = new Texture("system/load/loadbar_inner.png");
		GameResource.ConfigureFilterToLinear(loadBarInner);
		
		loadBarOver = new Texture("system/load/loadbar_over.png");
		GameResource.ConfigureFilterToLinear(loadBarOver);

		// The bar's left edge sits 200 units left of the horizontal centre. loadbarY is the height
		// of the over texture, and the find-more-games image is drawn 16 units below it.
		loadbarX = HALF_VIRTUAL_WIDTH - 200;
		loadbarY = loadBarOver.getHeight();
		
		blackBar = CreateBlackPixel();
		
		RevokeScreen(-2);
		super.onCreate();
	}
	
	/*****************************************************************************************************************/

	@Override
	public void OverTransitionRender()
	{
		// Runs only while loading. Each frame it advances the resource loader and draws the bar.
		// Once loading ends, setting EnableScreenRender to true stops this branch from running
		// again.
		if(!EnableScreenRender)
		{
			GameResource.UpdateResourceManager();

			ApplyCameraOnSpriteBatch(spriteBatch);
			spriteBatch.begin();

			spriteBatch.draw(loadBarInner, loadbarX, 0);
			// Maps progress onto 0-337 units. At progress 0.5, percent is 168.5: the torch moves
			// 168.5 units right, and a black strip 168.5 wide, starting 42 + 168.5 units from the
			// bar's left edge, covers the unfilled part.
			float percent = (337.0f * GameResource.getProgress());
            spriteBatch.draw(blackBar, loadbarX + 42 + percent, 33, 337 - percent , 29);			
			spriteBatch.draw(loadBarTorch, loadbarX + percent, 0);
			spriteBatch.draw(loadBarOver , loadbarX, 0);
			
			if(findMoreGames != null)
				spriteBatch.draw(findMoreGames, findMoreGamesX, loadbarY - 16);

			spriteBatch.end();

			// Compares progress with exactly 1, so the switch happens only when the loader reports
			// full completion.
			if(GameResource.getProgress() == 1)
			{
				EnableScreenRender = true;
				LoadScreens();
				// The load bar is not drawn again.
				loadBarTorch.dispose();
				loadBarInner.dispose();
				loadBarOver.dispose();
				blackBar.dispose();
				findMoreGames.dispose();
			}
		}
	}
	
	/*****************************************************************************************************************/

	private void LoadScreens()
	{
		// Resources are finished before any screen is constructed.
		GameResource.FinishLoadResources();
		
		// Fills slots 0 to 5. The gameScreen field keeps the RootScreen from slot 3 so
		// RevokeScreen can reset it.
		gameScreens[PRESENTATION_SCREEN] = new IntroScreen(this, PRESENTATION_SCREEN);
		gameScreens[TUTORIAL_SCREEN] 	 = new PresentationScreen(this, TUTORIAL_SCREEN);
		gameScreens[GAME_SCREEN] 		 = new TutorialScreen(this, GAME_SCREEN);
		gameScreens[ABOUT_SCREEN] 		 = gameScreen = new RootScreen(this, ABOUT_SCREEN);

		gameScreens[GAMEOVER_SCREEN] 		 = new AboutScreen(this, GAMEOVER_SCREEN);

		gameScreens[GAMEOVER_SCREEN+1] 		 = new GameOverScreen(this, GAMEOVER_SCREEN+1);
		
		// BeforeTransition is called on the first screen before StartScreen shows it.
		gameScreens[startScreen].BeforeTransition();
		StartScreen(gameScreens[startScreen]);
	}
	
	/*****************************************************************************************************************/
	
	@Override
	public void RevokeScreen(int screenID)
	{
		// -2 is the startup request from onCreate. It queues the resources, loads the
		// find-more-games image centred horizontally, and turns off screen rendering so
		// OverTransitionRender draws the load bar.
		if(screenID == -2)
		{
			GameResource.StartLoadResources(this);

			findMoreGames = new Texture("system/load/findmoregames_en.png");
			findMoreGamesX = HALF_VIRTUAL_WIDTH - findMoreGames.getWidth() * 0.5f;
			GameResource.ConfigureFilterToLinear(findMoreGames);
			
			EnableScreenRender = false;
		}
		else
		{
			// If the current screenIndex equals GAME_SCREEN (2), the RootScreen is reset before
			// the switch.
			if(screenIndex == GAME_SCREEN && gameScreen != null)
				gameScreen.ResetToStart();
			
			// Each id maps to the slot one above it, so RevokeScreen(2) selects slot 3, the
			// RootScreen. screenIndex is updated even when the slot is out of range or empty; in
			// that case the shown screen does not change.
			screenIndex = screenID + 1;
			if(gameScreens.length > screenIndex)
				if(gameScreens[screenIndex] != null)
					setScreen(gameScreens[screenIndex]);
		}
	}
	
	/*****************************************************************************************************************/
	
	public static void ResetGameData()
	{
		// Setting GameTime to -1 makes getProcessedGameTime show "00:00" until time is counted
		// again.
		GameTime = -1;
		GameCurrentScore = 0;
		TotalGameTime = 0;
		PlayerFear = 0;
	}
	
	/*****************************************************************************************************************/

	
}

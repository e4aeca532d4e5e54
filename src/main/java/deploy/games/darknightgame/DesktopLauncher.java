package deploy.games.darknightgame;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Starts the game in a desktop window.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "3D Maze";
		config.width = 720;
		config.height = 480;
		// RootStage draws the exit and the surrounding walls through the shader path.
		config.useGL20 = true;
		// Leaving the game ends the process with status 0 instead of System.exit(-1).
		config.forceExit = false;
		new LwjglApplication(new GameRoot(), config);
	}
}

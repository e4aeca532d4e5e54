/*
 * Plays the running game, started once by startAndPlay, in NAME_ASCENDING order, so each test
 * continues from the map, position and score the one before left. Movement is checked through
 * GameCamera's static position, direction and moveProcess against the current map's collision map,
 * where 1 marks a wall. Later tests reach the finish dialog, the next maps and the pause dialog
 * through private fields read by name. The last test expects the fresh game that the pause test
 * starts from the title.
 */
package deploy.games.darknightgame;

import static deploy.games.darknightgame.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import deploy.games.core.ui.BaseDialog;
import deploy.games.core.ui.TintImageButton;
import deploy.games.darknightgame.gameObjects.BaseStageData;
import deploy.games.darknightgame.gameObjects.DefaultButton;
import deploy.games.darknightgame.maps.Mapa001;
import deploy.games.darknightgame.maps.Mapa002;
import deploy.games.darknightgame.maps.Mapa003;
import deploy.games.darknightgame.screens.PresentationScreen;

/**
 * Walking the maze, the exit and the next maps, and the pause menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {

	@BeforeClass
	public static void startGame() throws Exception {
		startAndPlay();
	}

	/**
	 * True when the cell one step ahead holds 1 in the collision map, which is indexed [y][x],
	 * with DX and DY giving the step for each of the four directions.
	 */
	private static boolean wallAhead() {
		int d = GameCamera.playerDirection;
		return root().currentBaseData.getStageCollisionMap()[GameCamera.playerPositionY + DY[d]][GameCamera.playerPositionX + DX[d]] == 1;
	}

	@Test
	public void a_padAndKeysTurnAndStepAndAWallRefuses() throws Exception {
		assertTrue(root().currentBaseData instanceof Mapa001);
		int x = GameCamera.playerPositionX, y = GameCamera.playerPositionY, d = GameCamera.playerDirection;
		assertFalse("the start faces an open corridor", wallAhead());
		Sprite arrow = (Sprite) field(root().compass, "compassArrow");
		float angle = arrow.getRotation();

		// the start is a dead end, so after a left turn a wall is ahead
		pad(0);
		// A left turn with pad 0 takes direction d to (d + 3) % 4, for example 0 to 3, and turns
		// the compass arrow by +90 degrees.
		assertEquals((d + 3) % 4, GameCamera.playerDirection);
		assertEquals(angle + 90, arrow.getRotation(), 0.01f);
		assertTrue(wallAhead());
		// pad 2 steps forward, and with a wall ahead the position must stay unchanged.
		pad(2);
		assertEquals(x, GameCamera.playerPositionX);
		assertEquals(y, GameCamera.playerPositionY);

		// pad 3 turns right, undoing both the direction change and the arrow rotation.
		pad(3);
		assertEquals(d, GameCamera.playerDirection);
		assertEquals(angle, arrow.getRotation(), 0.01f);
		pad(2);
		assertEquals(x + DX[d], GameCamera.playerPositionX);
		assertEquals(y + DY[d], GameCamera.playerPositionY);
		pad(1);
		assertEquals(x, GameCamera.playerPositionX);

		// Holding W in heldKeys must start a move on its own. The key is released as soon as the
		// move runs, so the position check below expects exactly one step.
		heldKeys.add(Input.Keys.W);
		waitFor("a step with W", 5, () -> GameCamera.moveProcess.InExecution);
		heldKeys.clear();
		waitFor("the step to end", 5, () -> !GameCamera.moveProcess.InExecution);
		assertEquals(x + DX[d], GameCamera.playerPositionX);
		assertEquals(y + DY[d], GameCamera.playerPositionY);
	}

	@Test
	public void a_turnsEndAbove100FramesASecond() throws Exception {
		final Graphics graphics = Gdx.graphics;
		// Gdx.graphics is swapped for a proxy that reports a 5 ms frame, or 200 frames a second,
		// and passes every other call to the real object. Both turns must still finish, bringing
		// the direction back to d.
		run(() -> Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
				(proxy, method, args) -> method.getName().equals("getDeltaTime") ? 0.005f : method.invoke(graphics, args)));
		try {
			int d = GameCamera.playerDirection;
			pad(0);
			pad(3);
			assertEquals(d, GameCamera.playerDirection);
		} finally {
			// The real graphics object is put back even when an assertion fails, because the
			// following tests share it.
			run(() -> Gdx.graphics = graphics);
		}
	}

	@Test
	public void b_clockCountsDownWhileTotalTimeCountsUp() throws Exception {
		waitFor("two seconds of play", 5, () -> GameRoot.TotalGameTime >= 2);
		// GameTime counts down from 120 as TotalGameTime counts up by the same amount, so their
		// sum stays 120.
		assertEquals(120, GameRoot.GameTime + GameRoot.TotalGameTime);
	}

	/** Steps onto the exit, checks the finish dialog's score, and taps on to the next map. */
	private void finishMap(Class<? extends BaseStageData> next) throws Exception {
		BaseStageData map = root().currentBaseData;
		int ex = (int) map.ExitPosition.x, ey = (int) map.ExitPosition.y;
		// Searches for a direction d whose cell behind the exit is open, so that stepping in d
		// from that cell lands on the exit. The loop has no upper bound, so it relies on the exit
		// having an open neighbour.
		int d = 0;
		while (map.getStageCollisionMap()[ey - DY[d]][ex - DX[d]] == 1)
			d++;
		int score = GameRoot.GameCurrentScore;
		stepOnto(ex, ey, d);
		assertFalse(root().isEnableMove());
		final BaseDialog finish = (BaseDialog) field(root(), "finishDialog");
		waitFor("the finish dialog", 5, () -> (Boolean) field(finish, "showChilden"));
		// Expected gain: 100 for each second left, minus 10 for each unit of fear, floored at 0.
		// For example, 110 seconds with fear 0.3 gives 11000 - 3 = 10997.
		int gain = (int) Math.max(GameRoot.GameTime * 100 - GameRoot.PlayerFear * 10, 0);
		assertTrue(gain > 0);
		assertEquals(score + gain, GameRoot.GameCurrentScore);
		tap(GameRoot.HALF_VIRTUAL_WIDTH, GameRoot.HALF_VIRTUAL_HEIGHT);
		// The condition holds only once the next map is current and game.mouseMoved(-1, -1)
		// returns true.
		waitFor(next.getSimpleName(), 10, () -> next.isInstance(root().currentBaseData) && game.mouseMoved(-1, -1));
		assertTrue("the clock starts again from 120", GameRoot.GameTime >= 119);
	}

	@Test
	public void c_theExitLeadsThroughTheThreeMapsAndBackToTheFirstWithoutFear() throws Exception {
		finishMap(Mapa002.class);
		// Fear set on the second map carries into Mapa003, and finishing the third map wraps back
		// to Mapa001 with fear reset to 0.
		GameRoot.PlayerFear = 0.3f;
		finishMap(Mapa003.class);
		assertEquals(0.3f, GameRoot.PlayerFear, 0);
		finishMap(Mapa001.class);
		assertEquals(0, GameRoot.PlayerFear, 0);
	}

	@Test
	public void d_pauseStopsPlayContinueResumesAndGoToTitleStartsANewGame() throws Exception {
		finishMap(Mapa002.class);
		final BaseDialog pause = (BaseDialog) field(root(), "pauseGameDialog");
		int x = GameCamera.playerPositionX;

		run(() -> game.keyUp(Input.Keys.ESCAPE));
		waitFor("the pause dialog", 5, () -> (Boolean) field(pause, "showChilden"));
		int time = GameRoot.GameTime;
		// A running clock would lower GameTime at least once during 1.5 seconds, so an unchanged
		// value shows it is stopped.
		Thread.sleep(1500);
		assertEquals("the clock ran while paused", time, GameRoot.GameTime);
		// Pressing the TintImageButton at index 2, which the last test uses to step, must do
		// nothing while paused.
		tap(find(TintImageButton.class, 2));
		assertFalse(GameCamera.moveProcess.InExecution);
		assertEquals(x, GameCamera.playerPositionX);

		run(() -> game.keyUp(Input.Keys.ESCAPE));
		waitFor("play to resume", 5, () -> root().isEnableMove() && !pause.IsShowed());

		// pad 4 opens the same dialog. DefaultButton 1 resumes play, and DefaultButton 0 returns
		// to the title, from which a new game starts on Mapa001.
		pad(4);
		waitFor("the pause dialog", 5, () -> (Boolean) field(pause, "showChilden"));
		tap(find(DefaultButton.class, 1));
		waitFor("play to resume", 5, () -> root().isEnableMove() && !pause.IsShowed());

		pad(4);
		waitFor("the pause dialog", 5, () -> (Boolean) field(pause, "showChilden"));
		tap(find(DefaultButton.class, 0));
		waitScreen(PresentationScreen.class);
		playFromTitle();
		assertTrue(root().currentBaseData instanceof Mapa001);
	}

	@Test
	public void e_theMovingButtonsActOnPressTheMenuButtonOnRelease() throws Exception {
		final BaseDialog pause = (BaseDialog) field(root(), "pauseGameDialog");
		// Turns left until the way ahead is open, so the press below can start a real step.
		// wallAhead is read inside a frame.
		while (onRender(() -> wallAhead()))
			pad(0);
		// A move button acts on press, so the step is already running before the release.
		touch(find(TintImageButton.class, 2), true);
		assertTrue("no step on press", GameCamera.moveProcess.InExecution);
		touch(find(TintImageButton.class, 2), false);
		waitFor("the step to end", 5, () -> !GameCamera.moveProcess.InExecution);

		// The menu button acts only on release, so a press alone must not open the pause dialog.
		touch(find(TintImageButton.class, 4), true);
		assertFalse("the menu opened on press", pause.IsShowed());
		for (int i = 0; i < 3; i++)
			run(() -> {});
		// After three empty run calls with the button still held, the batch colour must be plain
		// white.
		assertEquals("the press tint stayed on the batch", Color.WHITE.toFloatBits(), onRender(() -> root().getSpriteBatch().getColor().toFloatBits()), 0);
		touch(find(TintImageButton.class, 4), false);
		assertTrue(pause.IsShowed());
	}
}

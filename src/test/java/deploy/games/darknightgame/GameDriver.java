package deploy.games.darknightgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import deploy.games.core.DeployScreen;
import deploy.games.core.ui.TintImageButton;
import deploy.games.darknightgame.gameObjects.BaseStageData;
import deploy.games.darknightgame.gameObjects.DefaultButton;
import deploy.games.darknightgame.screens.PresentationScreen;
import deploy.games.darknightgame.stages.RootStage;
import deploy.games.darknightgame.screens.RootScreen;
import deploy.games.darknightgame.screens.TutorialScreen;

/**
 * Starts the real game through its launcher and drives it as a user does: touches and keys are
 * handed to the game's input methods on the render thread. Each test class gets its own JVM.
 */
public class GameDriver {
	public static GameRoot game;
	/** Keys the game sees as held down through Gdx.input.isKeyPressed. */
	public static final Set<Integer> heldKeys = new HashSet<Integer>();

	public static void start() throws Exception {
		DesktopLauncher.main(new String[0]);
		game = (GameRoot) ((LwjglApplication) Gdx.app).getApplicationListener();
		final Input input = Gdx.input;
		Gdx.input = (Input) java.lang.reflect.Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
				(proxy, method, args) -> method.getName().equals("isKeyPressed") && heldKeys.contains(args[0])
						? Boolean.TRUE : method.invoke(input, args));
	}

	public static <T> T onRender(final Callable<T> call) throws Exception {
		final AtomicReference<Object> result = new AtomicReference<Object>();
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result.set(call.call());
			} catch (Throwable e) {
				result.set(e);
			}
			done.countDown();
		});
		assertTrue("render thread did not answer", done.await(30, TimeUnit.SECONDS));
		if (result.get() instanceof Throwable)
			throw new AssertionError((Throwable) result.get());
		@SuppressWarnings("unchecked")
		T value = (T) result.get();
		return value;
	}

	public static void run(final Runnable action) throws Exception {
		onRender(() -> {
			action.run();
			return null;
		});
	}

	public static void waitFor(String what, float seconds, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!onRender(condition)) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(30);
		}
	}

	/** Waits until the screen is shown and takes input, that is when its fade has ended. */
	public static void waitScreen(final Class<? extends DeployScreen> screen) throws Exception {
		waitFor(screen.getSimpleName(), 20, () -> screen.isInstance(game.currentScreen) && game.mouseMoved(-1, -1));
	}

	/** A touch at a point of the virtual screen, y up, as the window receives it. */
	public static void tap(final float x, final float y) throws Exception {
		run(() -> {
			int screenX = (int) x, screenY = GameRoot.VIRTUAL_HEIGHT - (int) y;
			game.touchDown(screenX, screenY, 0, 0);
			game.touchUp(screenX, screenY, 0, 0);
		});
	}

	/** Presses or releases at the centre of an actor. */
	public static void touch(Actor actor, final boolean down) throws Exception {
		final Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		run(() -> {
			int screenX = (int) centre.x, screenY = GameRoot.VIRTUAL_HEIGHT - (int) centre.y;
			if (down)
				game.touchDown(screenX, screenY, 0, 0);
			else
				game.touchUp(screenX, screenY, 0, 0);
		});
	}

	public static void tap(Actor actor) throws Exception {
		touch(actor, true);
		touch(actor, false);
	}

	/** The first actor of the type with the ID, searched through the current screen's stage. */
	public static <T extends Actor> T find(Class<T> type, int id) throws Exception {
		T actor = onRender(() -> find(game.currentScreen.stages[0].getRoot(), type, id));
		assertTrue(type.getSimpleName() + " " + id + " not found", actor != null);
		return actor;
	}

	private static <T extends Actor> T find(Group group, Class<T> type, int id) throws Exception {
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor) && ((Number) field(actor, "ID")).intValue() == id)
				return type.cast(actor);
			if (actor instanceof Group) {
				T found = find((Group) actor, type, id);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public static Object field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// looked up in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public static RootStage root() {
		return (RootStage) game.currentScreen.stages[0];
	}

	/** Puts the player on a cell facing a direction, the way a map's start does. */
	public static void place(final int x, final int y, final int direction) throws Exception {
		run(() -> {
			BaseStageData map = root().currentBaseData;
			map.PlayerStartPosition.set(x, y, direction);
			GameCamera.CreateAndConfigureCamera(map);
		});
	}

	/** Taps a button of the on-screen pad, then waits until the turn or step has ended. */
	public static void pad(int id) throws Exception {
		tap(find(TintImageButton.class, id));
		waitFor("the camera to stop", 5, () -> !GameCamera.moveProcess.InExecution);
	}

	/** Places the player on the cell before a target cell, facing it, and steps onto it. */
	public static void stepOnto(int x, int y, int direction) throws Exception {
		place(x - DX[direction], y - DY[direction], direction);
		pad(2);
		assertEquals(x, GameCamera.playerPositionX);
		assertEquals(y, GameCamera.playerPositionY);
	}

	/** Cell offsets of a step in each direction: +Z, -X, -Z, +X. */
	public static final int[] DX = { 0, -1, 0, 1 }, DY = { 1, 0, -1, 0 };

	/** From the start to the game screen the way a player goes: skip the intro, Start, Play!. */
	public static void startAndPlay() throws Exception {
		start();
		waitFor("the intro", 60, () -> game.currentScreen != null);
		tap(GameRoot.HALF_VIRTUAL_WIDTH, GameRoot.HALF_VIRTUAL_HEIGHT);
		waitScreen(PresentationScreen.class);
		playFromTitle();
	}

	/** From the title to the game screen: Start, then Play! on the tutorial. */
	public static void playFromTitle() throws Exception {
		tap(find(DefaultButton.class, 2));
		waitScreen(TutorialScreen.class);
		tap(find(DefaultButton.class, 3));
		waitScreen(RootScreen.class);
	}
}

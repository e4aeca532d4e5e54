package deploy.games.core;

import static deploy.games.darknightgame.GameDriver.*;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A lazy-load stage loads from the moment it is built, shows its loading screen until the
 * loading ends, then finishes once, and releases what it loaded with itself; a file that fails
 * reaches onLoadError.
 */
public class DeployLazyLoadStageTest {

	/** A stage that loads one texture and notes each of its hooks as it runs. */
	private static DeployLazyLoadStage stage(final String texture, final List<String> calls) throws Exception {
		return onRender(() -> new DeployLazyLoadStage(game.currentScreen) {
			@Override
			public void startLoadResources() {
				assetManager.AddTextureToLoad(texture);
				calls.add("start");
			}

			@Override
			public void drawLoading(SpriteBatch currentBatch) {
				calls.add("loading");
			}

			@Override
			public void finishLoadResources() {
				calls.add("finish");
			}

			@Override
			public void onLoadError(String fileName, Throwable throwable) {
				calls.add("error " + fileName);
			}
		});
	}

	@Test
	public void loadsWhenBuiltDrawsLoadingUntilDoneFinishesOnceAndReportsAFailedFile() throws Exception {
		start();
		waitFor("the intro", 60, () -> game.currentScreen != null);

		final List<String> calls = new ArrayList<String>();
		final DeployLazyLoadStage stage = stage("textures/Wall1-13.jpg", calls);
		assertEquals("[start]", calls.toString());
		waitFor("the loading to end", 10, () -> {
			stage.draw(0);
			return calls.contains("finish");
		});
		for (int i = 0; i < 3; i++)
			run(() -> stage.draw(0));
		assertEquals("finish", calls.get(calls.size() - 1));
		assertEquals(calls.size() - 2, calls.lastIndexOf("loading"));
		assertEquals(1, calls.indexOf("loading"));
		final Texture texture = onRender(() -> stage.assetManager.GetTexture("textures/Wall1-13.jpg"));
		run(() -> stage.dispose());
		assertEquals("the texture outlived its stage", 0, texture.getTextureObjectHandle());

		final List<String> failed = new ArrayList<String>();
		final DeployLazyLoadStage missing = stage("textures/missing.jpg", failed);
		waitFor("the error", 10, () -> {
			missing.draw(0);
			return failed.contains("error textures/missing.jpg");
		});
	}
}

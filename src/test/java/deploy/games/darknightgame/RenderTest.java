/*
 * Checks the maze models as GameResource loads them, and one rendered frame, with the game started
 * and in play once for the class. sides classifies each flat sub mesh of a model by the axis its
 * bounding box has no extent in, and by the sign of its position. assertSides compares that set
 * with the expected sides of a cell. The frame test renders inside onRender, requires no OpenGL
 * error, and counts lit pixels in a window of the frame buffer.
 */
package deploy.games.darknightgame;

import static deploy.games.darknightgame.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.ScreenUtils;

import deploy.games.darknightgame.g3d.StillModel;
import deploy.games.darknightgame.g3d.SubMesh;

/**
 * The maze's models, loaded as the game loads them, and a frame of the game screen.
 */
public class RenderTest {

	@BeforeClass
	public static void startGame() throws Exception {
		startAndPlay();
	}

	/** The sides of a cell that a model's sub meshes cover, each sub mesh a flat quad. */
	private static Set<String> sides(StillModel model) {
		Set<String> sides = new TreeSet<String>();
		BoundingBox box = new BoundingBox();
		for (SubMesh subMesh : model.getSubMeshes()) {
			subMesh.getBoundingBox(box);
			// A quad with no extent in x is the +X or -X wall, depending on the sign of x, and the
			// same holds for z. Any other quad is taken as flat in y, with y above 0 meaning the
			// roof. The TreeSet drops duplicates, so two quads on one side count once.
			if (box.min.x == box.max.x)
				sides.add(box.min.x > 0 ? "+X" : "-X");
			else if (box.min.z == box.max.z)
				sides.add(box.min.z > 0 ? "+Z" : "-Z");
			else
				sides.add(box.min.y > 0 ? "roof" : "floor");
		}
		return sides;
	}

	private static void assertSides(StillModel model, String... expected) {
		assertEquals(new TreeSet<String>(Arrays.asList(expected)), sides(model));
	}

	@Test
	public void eachModelCoversItsSidesOfTheCellAndOnlyTheExitHasItsOwnTexture() throws Exception {
		assertSides(GameResource.Models.Wall(), "+X");
		assertSides(GameResource.Models.DualWall(), "+X", "-X");
		assertSides(GameResource.Models.Corner(), "+X", "+Z");
		assertSides(GameResource.Models.DeadEnd(), "+X", "+Z", "-X");
		assertSides(GameResource.Models.FourWall(), "+X", "+Z", "-X", "-Z");
		assertSides(GameResource.Models.ExitFourWall(), "+X", "+Z", "-X", "-Z");
		assertSides(GameResource.Models.RoofAndFloor(), "floor", "roof");

		// Only ExitFourWall's first sub mesh has a material attribute, while FourWall's has none.
		assertEquals(1, GameResource.Models.ExitFourWall().subMeshes[0].material.attributes.length);
		assertEquals(0, GameResource.Models.FourWall().subMeshes[0].material.attributes.length);
	}

	@Test
	public void aFrameOfTheMazeRendersThroughTheShaderWithoutAGlError() throws Exception {
		byte[] pixels = onRender(() -> {
			// Pending GL errors are drained first, so the check after render covers this frame
			// only.
			while (Gdx.gl.glGetError() != GL20.GL_NO_ERROR)
				;
			game.render();
			assertEquals(GL20.GL_NO_ERROR, Gdx.gl.glGetError());
			// the corridor ahead, in the middle of the view where the HUD leaves it free
			return ScreenUtils.getFrameBufferPixels(300, 200, 120, 120, false);
		});
		// Each pixel is 4 bytes, RGBA, and counts as lit when R + G + B, read unsigned, exceeds
		// 30. A 120 by 120 window is 57600 bytes, so pixels.length / 8 = 7200 means more than half
		// of its 14400 pixels must be lit.
		int lit = 0;
		for (int i = 0; i < pixels.length; i += 4)
			if ((pixels[i] & 0xff) + (pixels[i + 1] & 0xff) + (pixels[i + 2] & 0xff) > 30)
				lit++;
		assertTrue("the view is black", lit > pixels.length / 8);
	}
}

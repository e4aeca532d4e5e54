package deploy.games.darknightgame.g3d.md5;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Draws an MD5Model posed by a skeleton, one libGDX Mesh per MD5 mesh. The meshes are vertex
 * arrays, which work with both GL10 and GL20.
 */
public class MD5Renderer {
	private final MD5Model model;
	private final Mesh[] meshes;

	/**
	 * Vertices are always skinned in Java, and without normals: useJni and useNormals are
	 * ignored (the game passes false for both).
	 */
	public MD5Renderer(MD5Model model, boolean useJni, boolean useNormals) {
		this.model = model;
		meshes = new Mesh[model.meshes.length];
		for (int i = 0; i < meshes.length; i++) {
			MD5Mesh md5 = model.meshes[i];
			// The attributes follow the layout of MD5Mesh.vertices
			meshes[i] = new Mesh(Mesh.VertexDataType.VertexArray, false, md5.numVertices, md5.indices.length,
					new VertexAttribute(Usage.Position, 3, "a_position"),
					new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
			meshes[i].setIndices(md5.indices);
		}
	}

	/**
	 * Skins every mesh on the skeleton and uploads the vertices.
	 */
	public void setSkeleton(MD5Joints skeleton) {
		for (int i = 0; i < meshes.length; i++) {
			model.meshes[i].calculateVertices(skeleton);
			meshes[i].setVertices(model.meshes[i].vertices);
		}
	}

	/**
	 * Draws through the shader, which must be begun.
	 */
	public void render(ShaderProgram shader) {
		for (Mesh mesh : meshes)
			mesh.render(shader, GL20.GL_TRIANGLES);
	}

	/**
	 * Draws through the fixed-function pipeline (GL10 only).
	 */
	public void render() {
		for (Mesh mesh : meshes)
			mesh.render(GL10.GL_TRIANGLES);
	}
}

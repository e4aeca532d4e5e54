package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

import java.io.Serializable;
import java.util.ArrayList;

/** A model represents a 3D graphical object. It stores meshes and their {@link Material}s and must be disposed.
 * 
 * A model is built of one or more {@link StillSubMesh} instances.
 * <p>
 * A SubMesh is part of the model and is identified with a String name which is only unique within the model. It consists of a mesh and a {@link Material}.
 */
public class StillModel implements Model, Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The sub meshes of which this model consists.
	 */
	public final StillSubMesh[] subMeshes;
	
	private static final BoundingBox tmpBox = new BoundingBox();
	
	public Vector3 Position = new Vector3(0,0,0);
	public float Angle = 0;
	public boolean RotateX = false;
	public boolean RotateY = false;
	public boolean RotateZ = false;
	
	public boolean RenderUsingOffset = false;
	public int OffsetDraw = 0;
	public int CountDraw = 6;
	
	public int FrameLengthWidth = 4;
	public int FrameLengthHeight = 4;
	
	public int FrameWidth = 32;
	public int FrameHeight = 32;
	
	/** Creates the model with the given array of {@link StillSubMesh} instances.
	 * 
	 * @param subMeshes */
	public StillModel(StillSubMesh[] subMeshes) {
		this.subMeshes = subMeshes;
	}
	
	public boolean HasNormals(){
		return subMeshes[0].mesh.getVertexAttribute(Usage.Normal) != null;
	}
	
	private Matrix4 transform;
	private Matrix4 normal;
	private Matrix3 normal3;
	
	/**
	 * Fixed-function path: each sub mesh is drawn inside its own push/pop so one sub mesh's
	 * translation and rotation never carry over to the next.
	 */
	public void render(Vector3 newPosition, float newAngle) {
		final int len = subMeshes.length;
		final GL11 gl = Gdx.gl11;
		
		for (int i = 0; i < len; i++) {
			final StillSubMesh subMesh = subMeshes[i];
			
			// Binding is skipped when a sub mesh's material equals the previous one's, so
			// consecutive sub meshes should share materials to save rebinds.
			if (i == 0)
				subMesh.material.bind();
			else if (!subMeshes[i - 1].material.equals(subMesh.material)) 
				subMesh.material.bind();
			
			gl.glPushMatrix();
			
			if (RenderUsingOffset){
				// Shift so the current frame of the sheet lands at the position
				float xx = (OffsetDraw % FrameLengthWidth) * FrameWidth;
    			float yy = (OffsetDraw / FrameLengthWidth) * FrameHeight;
    			// the matrices exist only once a shader render has run
    			if (transform != null)
    				transform.translate(newPosition.x - xx, newPosition.y, newPosition.z - yy);
    			gl.glTranslatef(newPosition.x - xx, newPosition.y, newPosition.z - yy);
			} else {
				gl.glTranslatef(newPosition.x, newPosition.y, newPosition.z);
			}
			
			// The axis is built from the flags, so with more than one flag set the rotation is
			// about a diagonal axis, e.g. (1,1,0).
			if (this.RotateX || this.RotateY || this.RotateZ) 
				gl.glRotatef(newAngle, this.RotateX ? 1 : 0, this.RotateY ? 1 : 0, this.RotateZ ? 1 : 0);
					
			// Only one frame's range is drawn. With CountDraw 6, OffsetDraw 5 draws 6 elements
			// starting at 30.
			if (RenderUsingOffset)
				subMesh.mesh.render(subMesh.primitiveType, OffsetDraw * CountDraw, CountDraw);
			else
				subMesh.mesh.render(subMesh.primitiveType);
			
			gl.glPopMatrix();
		}
	}
	
	public void render(Vector3 newPosition) {
		this.CalculateAngle();
		
		this.render(newPosition, this.Angle);
	}
	
	@Override
	/** Renders all the {@link StillSubMesh} instances at the model's position and angle. */
	public void render() {
		this.CalculateAngle();
		
		this.render(this.Position, this.Angle);
	}
	
	public void ApplyTransformation(Vector3 newPosition, float newAngle, PerspectiveCamera currentCamera, ShaderProgram program) {
		try {
			// The matrices are allocated on the first call and reused afterwards.
			if (transform == null){
				transform = new Matrix4();
				normal = new Matrix4();
				normal3 = new Matrix3();
			}
			
			program.setUniformi("u_diffuse", 0);
			
			// This starts from the camera matrix on every call, so translations never pile up
			// across sub meshes or frames.
			transform.set(currentCamera.combined);
			
			if (RenderUsingOffset){
				// Shift so the current frame of the sheet lands at the position
				float xx = (OffsetDraw % FrameLengthWidth) * FrameWidth;
    			float yy = (OffsetDraw / FrameLengthWidth) * FrameHeight;
    			transform.translate(newPosition.x - xx, newPosition.y, newPosition.z - yy);
			} else {
				transform.translate(newPosition.x, newPosition.y, newPosition.z);
			}
			if (this.RotateX || this.RotateY || this.RotateZ) 
				transform.rotate(this.RotateX ? 1 : 0, 
						this.RotateY ? 1 : 0, 
						this.RotateZ ? 1 : 0, 
					newAngle);
			
			program.setUniformMatrix("u_projView", transform);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resets to 0 once the magnitude reaches 360, so 370 becomes 0, not 10.
	 */
	private void CalculateAngle(){
		if (Math.abs(this.Angle) >= 360) this.Angle = 0;
	}
	
	/** Renders all the {@link StillSubMesh} instances with the given shader for a perspective camera, in the order
	 * they are supplied to the StillModel. */
	
	public void render (Vector3 newPosition, PerspectiveCamera currentCamera, ShaderProgram program) {
		this.CalculateAngle();
		
		this.render(newPosition, this.Angle, currentCamera, program);
	}
	
	public void render (PerspectiveCamera currentCamera, ShaderProgram program) {
		this.CalculateAngle();
		
		this.render(this.Position, this.Angle, currentCamera, program);
	}
	
	@Override
	public void render (Vector3 newPosition, float newAngle, PerspectiveCamera currentCamera, ShaderProgram program) {
		final int len = subMeshes.length;
		
		for (int i = 0; i < len; i++) {
			final StillSubMesh subMesh = subMeshes[i];
			
			if (i == 0)
				subMesh.material.bind();
			else if (!subMeshes[i - 1].material.equals(subMesh.material)) 
				subMesh.material.bind();
			
			// The transform is rebuilt for every sub mesh, even though the inputs are the same for
			// all of them.
			this.ApplyTransformation(newPosition, newAngle, currentCamera, program);
					
			if (RenderUsingOffset)
				subMesh.mesh.render(program, subMesh.primitiveType, OffsetDraw * CountDraw, CountDraw);
			else
				subMesh.mesh.render(program, subMesh.primitiveType);
		}
	}
	
	@Override
	/** @param subMeshNames the names of {@link StillSubMesh} instances to include.
	 * @return a model of the matching sub meshes, or null if none match. */
	public Model getSubModel (final String... subMeshNames) {
		// The result follows the order of subMeshNames, and a repeated name adds the sub mesh
		// again. Sub meshes are shared with this model, not copied, so disposing either model
		// disposes their meshes.
		ArrayList<SubMesh> subMeshes = new ArrayList<SubMesh>();
		
		for (String subMeshName : subMeshNames)
			for (StillSubMesh subMesh : this.subMeshes)
				if (subMeshName.equals(subMesh.name)) subMeshes.add(subMesh);
		
		return subMeshes.size() > 0 ? new StillModel(subMeshes.toArray(new StillSubMesh[subMeshes.size()])) : null;
	}
	
	@Override
	/** Returns the {@link StillSubMesh} with the specified name. Comparison is case sensitive.
	 * @param name The name.
	 * @return The {@link StillSubMesh} or null if not available.
	 */
	public StillSubMesh getSubMesh (String name) {
		for (StillSubMesh subMesh : subMeshes) {
			if (subMesh.name.equals(name)) return subMesh;
		}
		return null;
	}
	
	@Override
	public SubMesh[] getSubMeshes() {
		// This is the internal array, so changes to it change this model.
		return subMeshes;
	}
	
	@Override
	/** Sets the materials of the submeshes, must equal the number of submeshes.
	 * @param materials */
	public void setMaterials (Material... materials) {
		if (materials.length != subMeshes.length) 
			throw new UnsupportedOperationException("number of materials must equal number of sub-meshes");
		
		final int len = materials.length;
		for (int i = 0; i < len; i++)
			subMeshes[i].material = materials[i];
	}
	
	public void setMaterial (int meshIndex, Material material){
		// Only the upper bound is checked here; a negative index fails on the array access itself.
		if (meshIndex >= subMeshes.length)
			throw new UnsupportedOperationException("Index is out of bounds.");
		subMeshes[meshIndex].material = material;
	}
	
	@Override
	/** Sets the material of all submeshes, with the same material.
	 * @param material */
	public void setMaterial (Material material) {
		final int len = subMeshes.length;
		for (int i = 0; i < len; i++)
			subMeshes[i].material = material;
	}
	
	@Override
	public void getBoundingBox (BoundingBox bbox) {
		// inf() clears the box, so the result is the union of these sub meshes' boxes only.
		bbox.inf();
		for (int i = 0; i < subMeshes.length; i++) {
			subMeshes[i].mesh.calculateBoundingBox(tmpBox);
			bbox.ext(tmpBox);
		}
	}
	
	@Override
	public void dispose () {
		for (int i = 0; i < subMeshes.length; i++) {
			// Only meshes are disposed. Materials and their textures are left to their owners.
			subMeshes[i].mesh.dispose();
		}
	}
}

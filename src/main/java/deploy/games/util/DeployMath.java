package deploy.games.util;

import com.badlogic.gdx.math.Rectangle;

public class DeployMath
{			
	/**
	 * True when rect2's bottom-left corner lies inside rect1, edges included. Only that corner is
	 * tested, so the result depends on argument order.
	 */
	public static boolean RectOverlap(Rectangle rect1, Rectangle rect2)
	{
		return rect2.x >= rect1.x && rect2.x <= rect1.x + rect1.width &&  
		       rect2.y >= rect1.y && rect2.y <= rect1.y + rect1.height;
	}
	
	/**
	 * Calcula o  angulo entre dois pontos
	 */
	public static float AngleBetween(float[] pt1, float[] pt2) 
	{	
		// Reads only indices 0 and 1 of each array.
		return AngleBetween(pt1[0], pt1[1], pt2[0], pt2[1]);
	}//end func
	
	/**
	 * Calcula o  angulo entre dois pontos
	 */
	public static float AngleBetween(float pt1x, float pt1y, float pt2x, float pt2y) 
	{	
	  float diffYReal = pt2y - pt1y;
 	  float diffXReal = pt2x - pt1x;
	 
	  // Degrees counterclockwise from the positive x axis, in the range -180 to 180. For example,
	  // from (0,0) to (0,1) gives 90, and equal points give 0.
	  return (float) (Math.atan2( diffYReal, diffXReal ) * 180.0 / Math.PI);
	}//end func
	
	/**
	 * Calcula a distancia entre dois pontos
	 */
	public static float DistanceBetween(float pt1x, float pt1y, float pt2x, float pt2y)
	{
	   // Euclidean distance; for example, (0,0) to (3,4) gives 5.
	   float va = ((pt1x - pt2x) * (pt1x - pt2x));
	   float vb = ((pt1y - pt2y) * (pt1y - pt2y));
	   return (float)Math.sqrt(va + vb);
	}
	//end func
	
	/**
	 * Calcula a distancia entre dois pontos
	 */
	public static float DistanceBetween(float[] pt1, float[] pt2)
	{
	   // Same result as the float overload, reading only the first two elements of each array.
	   float va = pt1[0] - pt2[0];
	   float vb = pt1[1] - pt2[1];
	   return (float)Math.sqrt((va*va) + (vb*vb));
	}
	//end func
	
	/**Angulo 0*/
	public static final double Angle0 = -0.785f;		
	/**Angulo 22,5*/
	public static final double Angle22dot5 = 0.3925f;
	/**Angulo 45*/
	public static final double Angle45 = 0.0;
	/**Angulo 90*/
	public static final double Angle90 = 0.785f;		
	/**Angulo 135*/
	public static final double Angle135 = 1.57f;	
	/**Angulo 180*/
	public static final double Angle180 = 2.355f;	
	/**Angulo 225*/
	public static final double Angle225 = Angle180 + DeployMath.AngleAdjust;	
	/**Angulo 270*/
	public static final double Angle270 = 3.928f;	
	/**Angulo 315*/
	public static final double Angle315 = Angle270 + DeployMath.AngleAdjust;		
	
	/**Conversor angulo trigonometrico para graus*/
	public static final double AngleToDegree = 57.3f;		
	/**Conversor para adaptar angulo trigonometrico para os angulos GDX.*/
	public static final double AngleAdjust = 0.785f;		

	/**Angulo para resetar: 2 * PI.*/
	public static final double AngleToReset = 6.283f;		
}

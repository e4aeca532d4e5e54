package deploy.games.util;

import deploy.games.core.DeployGame;

import java.util.Random;

/***
 * Classe utilitaria.
 */
public class DeployUtil
{
	/**
	 * Shared generator, created lazily by whichever method needs it first.
	 */
	static Random random;
	
	/**
	 * Randomiza um numero dentro do interval
	 */
	public static int RandomFromInterval(int minimum, int maximum)
	{
		if (random == null)
			random = new Random();
		
		// Both bounds are inclusive; for example, (1, 6) yields 1 to 6. When maximum is below
		// minimum, range is 0 or less and nextInt throws IllegalArgumentException.
		int range = (maximum - minimum) + 1;
		return random.nextInt(range) + minimum;
	}//end func
	
	/**
	 * Retorna true se o valor informado existe no vetor 
	 */
	public static boolean contains(int value, int... values)
	{
		for (int a = 0; a < values.length; a++)
			if (values[a] == value)
				return true;
		
		// Also reached when no values are passed.
		return false;
	}//end func
	
	/**
	 * Randomiza um vetor
	 */
	public static void shuffleArray(int[] ar)
	{
		if (random == null)
			random = new Random();
	    
		// Fisher–Yates shuffle in place. Index i swaps with a random slot in 0..i; an empty array
		// is left as is.
		for (int i = ar.length - 1; i >= 0; i--)
	    {
	      int index = random.nextInt(i + 1);	      
	      int temp = ar[index];
	      ar[index] = ar[i];
	      ar[i] = temp;
	    }//end for
	    
	}//end func		
	
	/**
	 * Trata exceções. Envia logs.
	 */
	public static void TreatException(String methodName, Exception e)
	{
		// Message goes to standard output; the stack trace goes to standard error.
		System.out.println("Ocorreu um erro no método " + methodName);
    	e.printStackTrace();
	}//end func	
	
	/**
	 * Trata exceções. Envia logs e emite alerta para o usuário (se o parametro showToast for true)
	 */
	public static void TreatException(String methodName, Exception e, boolean showToast)
	{
		// Logs first, so the trace is written even if the toast is not shown.
		TreatException(methodName, e);
		    
	    if (showToast)
			showToast("Ocorreu um erro: " + e.getMessage());
	}//end func

	/**
	 * Trata exceções. Envia logs.
	 */
	public static void TreatException(String methodName, Throwable e)
	{
		// Overload for Throwable; an Exception argument binds to the more specific Exception
		// overload.
		System.out.println("Ocorreu um erro no método " + methodName);
    	e.printStackTrace();
	}//end func	
	
	/**
	 * Trata exceções. Envia logs e emite alerta para o usuário (se o parametro showToast for true)
	 */
	public static void TreatException(String methodName, Throwable e, boolean showToast)
	{
		TreatException(methodName, e);
		    
	    if (showToast)
			showToast("Ocorreu um erro: " + e.getMessage());
	}//end func	
		
	/**
	 * Envia logs.
	 */
	public static void WriteLog(String log)
	{
    	System.out.println("Log: " + log);
	}//end func		
	
	/**
	 * Envia logs e emite alerta para o usuário (se o parametro showToast for true)
	 */
	public static void WriteLog(String log, boolean showToast)
	{
		WriteLog(log);
		    
	    if (showToast)
			showToast(log);
	}//end func
	
	/**
	 * Exibe Toast
	 */
	private static void showToast(String message)
	{
		// Without a registered listener the toast is dropped silently; the 0 is passed through as
		// the duration.
		if (DeployGame.currentCommandListener != null)
			DeployGame.currentCommandListener.showToast(message, 0);
	}//end func	
}

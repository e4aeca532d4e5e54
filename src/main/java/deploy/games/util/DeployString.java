package deploy.games.util;

public class DeployString
{
	/**
	 * Preenche o conteúdo à esquerda
	 * @param s String a ser preenchida
	 * @param count A quantidade padrao de caracteres
	 * @param charac O caracter usado para encher a string
	 * @return String pronta para uso
	 */
	public static String padLeft(String s, int count, String charac)
	{
		// A null s throws NullPointerException here.
		int len = s.length();
		
		int add = count - len;						
		
		// Never truncates: an s as long as count or longer is returned unchanged.
		if (add > 0)						
		{
			String retorno = "";
			
			// Adds charac add times, so a charac of several characters makes the result longer
			// than count. For example, ("7", 3, "0") gives "007".
			for (int a = 0; a < add; a++)
			    retorno += charac;
			
			retorno += s;
			
			return retorno;
		}
		else 
			return s;		
	}//end func
	
	/**
	 * Preenche o conteúdo à esquerda
	 * @param s Inteiro a ser preenchido
	 * @param count Quantidade de caracteres a ser preenchido, incluindo o sinal negativo.
	 * @param charac O caracter usado para encher a string
	 * @return String pronta para uso
	 */
	public static String padLeft(int s, int count, String charac)
	{
		String minus = "";
		
		if (s < 0)
		{
			minus = "-";
			s *= -1;
			// The minus sign counts toward count. For example, (-5, 3, "0") gives "-05".
			count--;
		}//end if
		
		String retorno = padLeft(s + "", count, charac);
		
		return minus + retorno;
	}//end func
	
	/**
	 * Preenche o conteúdo à esquerda
	 * @param s String a ser preenchida
	 * @param count A quantidade padrao de caracteres
	 * @param charac O caracter usado para encher a string
	 * @param reverse Se deve ser invertida.
	 * @return String pronta para uso
	 */
	public static String padLeft(String s, int count, String charac, boolean reverse)
	{
		String modelo = padLeft(s, count, charac);
		
		// Reverses after padding, so the padding ends up on the right and s is mirrored.
		if (reverse)						
		    return reverse(modelo);				
		else
			return modelo;
	}//end func	
	
	/**
	 * Reverte uma string.
	 */
	public static String reverse(String s)
	{
		String retorno = "";
		
		// Builds the result one char at a time from the end.
		for (int a = s.length() - 1; a >= 0; a--)
			retorno += s.charAt(a);
		
		return retorno;
	}
	
	/**
	 * Checks whether a String is whitespace, empty (""), "null" or null.
	 */
	public static boolean IsNullOrEmpty(String value)
	{
		try
		{
			// Only the exact lowercase "null" is treated as empty; surrounding whitespace alone
			// also counts as empty.
			return value == null || value.equals("null") || value.trim().equals("");
		}
		catch (Exception e) 
		{
			return true;
		}		
	}//end func	
	
	/**
	 * Try parse and return default value if the operation failed.
	 */
	public static int TryParseInt(String value, int defaultValue)
	{
		if (!IsNullOrEmpty(value))
			try
			{
				// parseInt does not trim, so " 5" falls back to the default.
				return Integer.parseInt(value);
			}
			catch (Exception e) {}
		
		return defaultValue;
	}
	
	/**
	 * Try parse and return default value if the operation failed.
	 */
	public static boolean TryParseBoolean(String value, boolean defaultValue)
	{
		if (!IsNullOrEmpty(value))
			try
			{
				// Any non-empty value other than "true" (trimmed, case-insensitive) returns false,
				// not the default.
				return value.trim().toLowerCase().equals("true");
			}
			catch (Exception e) {}
		
		return defaultValue;
	}
}

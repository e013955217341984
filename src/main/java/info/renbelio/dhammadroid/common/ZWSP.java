package info.renbelio.dhammadroid.common;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the text rules used for the detail screens; the same rules are repeated in
 * NewsListAdapter.
 */
public class ZWSP {
	private Context _context;
	
	public ZWSP(Context context){
		this._context = context;
	}
	
	/**
	 * Returns a new string with U+200B inserted; str must not be null. Empty input returns "".
	 */
	public String insert_zwsp(String str)
	{
		final String[] consonants = {"\u1039"};
		List<String> cons = Arrays.asList(consonants);
		int length = str.length();
		String newStr = "";
		for(int i = 0;i<length;i++)
		{
			String chr = str.substring(i, i+1);
			String next = "";
			if((i+1)<length)
				next = str.substring(i+1, i+2);
			if(cons.contains(chr))
			{
				if(chr.equals("\u1039"))
				{
					if(next.equals("\u1038"))
					{
						newStr+=chr;
					}
					else if(next.equals("\u1037"))
					{
						newStr+=chr;
					}
					else
					{
						newStr+=chr + "\u200b";
					}
				}
				else if(chr.equals("\u102c"))
				{
					if(next.equals("\u1038"))
					{
						newStr+=chr;
					}
					else
					{
						newStr+=chr + "\u200b";
					}
				}
			}
			else
			{
				if(chr.equals("\u1031"))
				{
					newStr+= "\u200b"+chr;
				}
				else
				{
					newStr+= chr;
				}
			}
		}
		return newStr;
	}
}

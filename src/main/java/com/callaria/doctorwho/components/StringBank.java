package com.callaria.doctorwho.components;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;

//*************************
//  Data storage class
//  usage: reading strings from a file to an array so they can be used in app
//*************************
public class StringBank
{
	private static final boolean DEBUG =	true;				// Set to 'true' to enable debug info
	private static final String DEBUG_TAG =	"com.callaria.doctorwho.components.StringBank";

	public String[] mastrText = null;
	public String mastrLastLabeledString;
	
	//*************************
	//  Loads a file of strings
	//  usage: creates the string array if needed and fills it from the file
	//*************************				
	public void CreateAndLoadText(String instrLocaleFile, int indwFormatFlag) throws Exception
	{	
		// Holds 699 entries at most; a file with more strings throws
		// ArrayIndexOutOfBoundsException, and a second load overwrites from index 0 without
		// clearing.
		if (mastrText == null)
			mastrText = new String[699];
		
        LoadTextToArray(instrLocaleFile, indwFormatFlag, mastrText);
	}
	
	//*************************
	//  Loads a file and splits its text into strings
	//  usage: a carriage return ends a string; "\n" starts a string that may hold escaped line breaks
	//  @param instrLocaleFile - filename of data file
	//  @param indwFormatFlag - format flag (currently unused)
	//  @param inastrDest will be filled with the list of strings
	//*************************				
	private void LoadTextToArray(String instrLocaleFile, int indwFormatFlag, String[] inastrDest) throws Exception
	{	
		final FileHandle StringsFile = Gdx.app.getFiles().getFileHandle(instrLocaleFile, Files.FileType.Internal);
		DataInputStream dis = new DataInputStream(StringsFile.read());
        
		String strNewString;

        char acBuffer[] =	new char[1263];
        char cNext;

        char cNextNext;

        int dwBufferIndex =		0;
        int dwStringsIndex =	0;
        int dwNextChar =		0;

        boolean bOn = true;

        final String strAllStrings = dis.readUTF();        	

        while (bOn)
        {
        	// An empty string makes charAt throw before the end check below is reached.
        	cNext = strAllStrings.charAt(dwNextChar++);
        	if ((cNext == '\r') || (cNext == '\n') || (cNext == '\\') || (cNext == '\n'))
	        {
	        	if (cNext == '\\')
	        	{
	        		cNextNext = strAllStrings.charAt(dwNextChar);
	        		if (cNextNext == 'n')
	        		{
	        			// Skip the 'n' of the leading "\n"
	        			dwNextChar++;
	        			
	                    // Inside a "\n" string only a carriage return ends it, so a missing final
	                    // '\r' runs charAt past the end and throws.
	                    cNext = strAllStrings.charAt(dwNextChar++);

	                    while (cNext != '\r')
	                    {
	                    	if (cNext == '\\')
	                    	{
	                    		cNextNext = strAllStrings.charAt(dwNextChar);
	                    		if (cNextNext == 'n')
	                    		{
	                    			cNext = '\n'; // set to a 'standard', non-file'y thing
	                    			dwNextChar++;
	                    		}
	                    	}

	                        acBuffer[dwBufferIndex++] = cNext;
	                        
	                        cNext = strAllStrings.charAt(dwNextChar++);
	                    }

		        		// The "\n" escape is read as the first char of the string, so such a
		        		// string starts with a line feed.
		        		strNewString = new String(acBuffer, 0, dwBufferIndex);
		        		inastrDest[dwStringsIndex++] = strNewString;

	                    dwBufferIndex = 0;
	                    
	                    log("Added \"\\n\" string \"" + inastrDest[dwStringsIndex-1] + "\"");
	        		}
		        	else 
		        	{
		        		// Lone backslash: drop it and carry on with the next character
	        			continue;
		        	}
	        	}
	        	else if (cNext == '\n')
	            {
	            	// Keep line feeds inside the current string
	                cNext = '\n';
	
	                acBuffer[dwBufferIndex++] = cNext;
	            }
	            else if (cNext == '\r')
	            {
	            	// A carriage return ends the current string

	            	strNewString = new String(acBuffer, 0, dwBufferIndex);
	            	inastrDest[dwStringsIndex++] = strNewString;

	                dwBufferIndex = 0;
	                
	                log("Added string \"" + inastrDest[dwStringsIndex-1] + "\"");
	            }
	        }
	        else
	        {
	            acBuffer[dwBufferIndex++] = cNext;
	        }

	        if (dwNextChar >= strAllStrings.length())
	        {
	            bOn = false;
	        }
        }
        
        dis.close();
	}
	
	//*************************
	//  Retrieves the index of the labeled string from the list if it exists
	//  usage: retrieves a labeled string (labels must be followed by a space)
	//  @param in_string string you wish to retrieve label from
	//  @param in_list string array where label will be compared from
	//  @return int index of the label in the list, -1 if it does not exist
	//*************************	
	public int GetLabeledString(String in_string, String[] in_list)
	{
		// The list scan stops at the first null entry, so the list must hold a null after its last
		// used slot.
		int label_value = -1;
		int i = 0;
		boolean found = false;
		int label_size = 0;
		
		if(in_string == null || in_string.length() == 0)
			return label_value;
		
		// The input must contain a space; without one charAt runs past the end and throws
		// StringIndexOutOfBoundsException.
		while(in_string.charAt(label_size) != ' ')
		{
			label_size++;
		}
		
		while(in_list[i] != null && found == false)
		{
			// An entry matches only a label of its own length, so no entry matches a longer or
			// shorter label that shares its start.
			if(in_list[i].length() == label_size && in_string.regionMatches(0, in_list[i], 0, label_size)) 
			{
				label_value = i;
				found = true;
			}
			i++;
		}
		
		// Kept for GetLastLabeledString even when no label matched: the text after the first
		// space.
		mastrLastLabeledString = in_string.substring(label_size + 1);
		
		return label_value;
	}
	
	public String GetLastLabeledString() {
		return mastrLastLabeledString;
	}
	
	//
	// LOG
	//
	private void log(String instrMessage) {
		if (DEBUG) Gdx.app.log(DEBUG_TAG, instrMessage);
	}

	
}

/*
 * Loads the shipped English text into a StringBank and reads the TagText constants by reflection
 * as indexes into its text array. Each index must hold non-empty text. Each DIALOG_ entry must
 * carry a speaker label from the name list, and the entry after it must carry none.
 */
package com.callaria.doctorwho.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callaria.doctorwho.NoNativeGdx;
import com.callaria.doctorwho.data.TagText;

import java.lang.reflect.Field;

import org.junit.Test;

public class StringBankTest
{
	@Test
	public void ShippedTextFillsEveryTagTextIndex() throws Exception
	{
		NoNativeGdx.Install();
		StringBank bank = new StringBank();
		bank.CreateAndLoadText("data/text/en", 0);

		// The checks below expect GetLabeledString to give a non-negative result for a string
		// labelled with one of these names and -1 for a string with no label.
		String[] astrNames = {"DOCTOR", "AMY", null};
		for (Field f : TagText.class.getFields())
		{
			String strName = f.getName();
			// Fields with these names are skipped. Every other public field is used as an index
			// into mastrText.
			if (strName.startsWith("SYMBOL_") || strName.equals("TEXT_SIZE") || strName.equals("LONGEST_STRING"))
				continue;
			String strText = bank.mastrText[f.getInt(null)];
			assertTrue(strName, strText != null && strText.length() > 0);
			// A dialog block opens with a speaker label and ends on an entry with none
			if (strName.startsWith("DIALOG_"))
			{
				assertTrue(strName, bank.GetLabeledString(strText, astrNames) >= 0);
				assertEquals(strName, -1, bank.GetLabeledString(bank.mastrText[f.getInt(null) + 1], astrNames));
			}
		}
	}
}

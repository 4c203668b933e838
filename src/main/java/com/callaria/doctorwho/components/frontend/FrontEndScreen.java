/*
 * Bundles one screen's element array and string array, both kept by reference; some screens pass
 * null strings.
 */
package com.callaria.doctorwho.components.frontend;

public class FrontEndScreen {
	public FrontEndElement[] maElement;
	public String[] mastrString;

	public FrontEndScreen(FrontEndElement[] inaElements, String[] instrStrings) {
		maElement = inaElements;
		mastrString = instrStrings;
	}

}

/*
 * Stores a language's names and short codes, and loads its flag icon from a classpath resource on
 * the first request, caching it in languageIcon so later calls reuse the same icon.
 */
package veltavel.global.localization.tools;

import javax.swing.ImageIcon;

public class Language {

	private String langName;
	private String langShort;
	private String countryShort;
	private String countryName;
	private ImageIcon languageIcon;
	private String pathToFlagImages;
	
	public Language(String langName, String langShort, String countryShort, String countryName, String pathToFlagImages){
		
		this.langName = langName;
		this.langShort = langShort;
		this.countryShort = countryShort;
		this.countryName = countryName;
		this.pathToFlagImages = pathToFlagImages;
		
	}
	
	/** Returns icon of the language / flag */
	public ImageIcon getFlagImage(){
		if(languageIcon == null){
			// Uses the part of langShort before the first underscore, lower-cased, so "en_US" with
			// path "/flags/" resolves "/flags/en.png"; pathToFlagImages must therefore end with a
			// separator.
			languageIcon = new ImageIcon(getClass().getResource(pathToFlagImages + langShort.toLowerCase().split("\\_")[0].toString() + ".png"));
		}
		
		return languageIcon;
	}
	
	public String getLangName(){
		return langName;
	}
	
	public String getLangShort(){
		return langShort;
	}
	
	public String getCountryShort(){
		return countryShort;
	}
	
	public String getCountryName(){
		return countryName;
	}
	
}

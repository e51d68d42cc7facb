/*
 * Holds a drop-down entry: its button, id, sub id, sub-item flag and item stack, all public.
 */
package veltavel.client;

import unnamed.add;

public class EduDropDownItem {

	public EduGuiButton eduguibutton;
	public int id;
	public int subId;
	public EduDropDownItem() {}

	public EduDropDownItem(EduGuiButton eduguibutton, int id){
		this.eduguibutton = eduguibutton;
		this.id = id;
	}
	
	public boolean isSubItem = false;
	
	public add itemstack;

	
	
}

/*
 * Keeps a bounded list of block containers for undo: getNewUndoContainer appends an empty
 * container for the caller to fill, and getLastContainerFromUndoListAndRemove removes the newest
 * and returns a clone of it.
 */
package veltavel.server;

import java.util.ArrayList;

import veltavel.blocks.EduBlockContainer;

/**
 * handles the UndoList and executes methods
 */
public class EduServerUndoList {
	
	private ArrayList<EduBlockContainer> undoList;
	private int maxUndoAmount;
	
	public EduServerUndoList()
	{
		undoList = new ArrayList<EduBlockContainer>();
		maxUndoAmount = 50; //set by default to 50
	}
	
	public int getUndoListSize() {
		return undoList.size();
	}
		
	public EduBlockContainer getLastContainerFromUndoListAndRemove() {
		EduBlockContainer returnEl = (EduBlockContainer) undoList.get(undoList.size() - 1).clone();
		undoList.remove(undoList.size() - 1);
		return returnEl; 
	}
	
	public ArrayList<EduBlockContainer> getUndoList() {
		return undoList;
	}
	
	public EduBlockContainer getNewUndoContainer() {
		
		// At the cap of 50, the oldest entry at index 0 is dropped first, so the list never
		// exceeds maxUndoAmount.
		if(undoList.size() >= maxUndoAmount)
		{
			undoList.remove(0); //remove the first index
		}		
		undoList.add(new EduBlockContainer());
		
		return undoList.get(undoList.size()-1);
	}
}

/*
 * A drop-down control: a text field shows the current choice, button 0 opens or closes the list,
 * button 1 is a slider, and each item has its own button. Clicking button 0 opens the list and
 * resets the slider and the first visible item. Dragging the slider moves its i field, and each
 * render maps that position to startDrawingIndex, so at most maxSize items appear. Clicking an
 * item copies its label into the text field and closes the list.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bdw;

public class EduGuiDropDownList extends bdw {

	/**
	 * Holds the item labels; item k, counted from zero, is shown by the button at index k + 2 of
	 * n.
	 */
	List<String> itemList = new ArrayList<String>();

	/**
	 * Button order is fixed: the toggle at 0, the slider at 1, then one button per item, and every
	 * index lookup in this class depends on that order.
	 */
	List<EduGuiButton> n = new ArrayList<>();

	EduGuiTextField choice;

	bdw guiscreen;

	int posX;
	int posY;
	int textboxWidth = 150;

	int BUTTON_WIDTH = 150;
	int BUTTON_HEIGHT = 20;

	boolean dropDownEnabled;

	int selected;

	String helpText;

	boolean scrollEnabled;
	int clickInitialY;
	int offset; // everything used by the scroll function
	int maxSize; // maximum number of elements displayed
	/**
	 * The slider's travel, measured from posY + BUTTON_HEIGHT, is split into bands of
	 * scrollBarDivisionsHeight; the band the slider sits in becomes startDrawingIndex.
	 */
	int scrollBarDivisionsNumber;
	int scrollBarDivisionsHeight;
	int startDrawingIndex;

	private bbu fontRendererReference = EduAccessHelperClient.getFontRenderer();

	public EduGuiDropDownList(bao mc, bbu fontRenderer, bdw guiscreen, int x, int y, int textboxWidth,
			int BUTTON_WIDTH, List<String> list) {
		this.k = mc;
		this.guiscreen = guiscreen;
		posX = x;
		posY = y;
		itemList = list;
		dropDownEnabled = false;
		scrollEnabled = false;
		maxSize = 3;
		// scrollbar divisions and size settings
		scrollBarDivisionsNumber = itemList.size() - maxSize + 1;
		// With two items, 2 - 3 + 1 = 0, so there is a single band and nothing scrolls.
		if (scrollBarDivisionsNumber < 1) {
			scrollBarDivisionsNumber = 1;
			scrollBarDivisionsHeight = 20 * itemList.size();
		} else {
			// With five items there are 5 - 3 + 1 = 3 bands of max(1, 40 / 3) = 13, covering
			// slider offsets 0 to 38.
			scrollBarDivisionsHeight = Math.max(1, 20 * (maxSize - 1) / scrollBarDivisionsNumber);
		}
		startDrawingIndex = 0;

		// Stays -1 until an item is clicked.
		this.selected = -1;

		choice = new EduGuiTextField(this, EduAccessHelperClient.getFontRenderer(), posX, posY, textboxWidth, 20, "");
		// dropdown button
		n.add(new EduGuiButton(0, posX + BUTTON_WIDTH, posY + 2, 30, 16, ""));
		n.get(0).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuGiveDropDown.png";
		n.get(0).setTextureRenderPositions(0, -10);
		// slider button
		n.add(new EduGuiButton(1, posX + BUTTON_WIDTH, posY + BUTTON_HEIGHT, 16, 20, ""));
		// list elements
		for (int i = 1; i <= itemList.size(); i++) {
			// The first two slots hold the toggle and the slider, so item i, counted from one,
			// goes to slot i + 1.
			int j = i + 1;
			n.add(new EduGuiButton(j, posX, posY + i * BUTTON_HEIGHT, BUTTON_WIDTH, BUTTON_HEIGHT, list.get(i - 1)));
			n.get(j).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuGiveDropDown.png";
			n.get(j).setTextureRenderPositions(textboxWidth, 26);
		}
	}

	public void setHelpText(String s) {
		helpText = s;
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		choice.drawTextBox();
		n.get(0).a(this.k, n.get(0).h, n.get(0).i);
		if (dropDownEnabled) {
			n.get(1).a(this.k, n.get(1).h, n.get(1).i);
			// If the slider offset lies beyond the last band (offsets 39 and 40 in the five-item
			// case), no band matches and startDrawingIndex keeps its previous value.
			for (int index = 0; index < scrollBarDivisionsNumber; index++) {
				if (n.get(1).i - posY - BUTTON_HEIGHT >= index * scrollBarDivisionsHeight
						&& n.get(1).i - posY - BUTTON_HEIGHT < (index + 1) * scrollBarDivisionsHeight) {
					startDrawingIndex = index;
				}
			}
			int stopIndex;
			// With five items and startDrawingIndex 2, the middle branch gives a stopIndex of 5,
			// so items 2, 3 and 4 are drawn.
			if (itemList.size() < 3) {
				stopIndex = startDrawingIndex + itemList.size();
			} else if (itemList.size() - startDrawingIndex < 3) {
				stopIndex = startDrawingIndex + itemList.size() - startDrawingIndex;
			} else {
				stopIndex = startDrawingIndex + maxSize;
			}
			int counter = 1;
			for (int i = startDrawingIndex; i < stopIndex; i++) {
				int index = i + 2;
				// Visible rows are restacked under the text field by their on-screen order rather
				// than their item index.
				n.get(index).i = posY + counter * BUTTON_HEIGHT;
				n.get(index).a(this.k, n.get(index).h, n.get(index).i);
				counter++;
			}
		}
		this.b(fontRendererReference, helpText, posX, posY - 12, 16777215);
	}

	@Override
	protected void a(bcb guibutton) {
		choice.setText(guibutton.j);
		dropDownEnabled = false;
	}

	@Override
	protected void a(int mouseX, int mouseY, int mouseButton) {
		if (mouseButton == 0) {
			for (int index = 0; index < n.size(); index++) {
				// While the list is closed, only the toggle reacts to clicks.
				if (index > 0 && !dropDownEnabled) {
					continue;
				}
				// Items outside the visible window are skipped, so hidden buttons can't be
				// clicked.
				if (index > 1 && (index - 2 < startDrawingIndex || index - 2 >= startDrawingIndex + maxSize)) {
					continue;
				}
				bcb guibutton = n.get(index);
				if (guibutton.c(this.k, mouseX, mouseY)) {
					a_2 = guibutton;
					EduAccessHelperClient.playClickSound();

					if (index == 0) {
						// A size above 2 means at least one item exists; with no items the list
						// never opens.
						if (n.size() > 2) {
							dropDownEnabled = !dropDownEnabled;
							n.get(1).i = posY + BUTTON_HEIGHT;
							startDrawingIndex = 0;
						}
					}
					// click slider
					else if (index == 1) {
						scrollEnabled = true;
						clickInitialY = mouseY;
						// Keeps the distance between the pointer and the slider, so dragging
						// doesn't make it jump.
						offset = clickInitialY - n.get(1).i;
					} else {
						selected = index - 2;
						a(guibutton);
					}
				}
			}
		}
	}

	@Override
	protected void b(int mouseX, int mouseY, int mouseButton) {
		// A button value of -1 means a drag while the slider is held; any other value ends the
		// scroll.
		if (mouseButton == -1) {
			if (!scrollEnabled) {
				return;
			}
			// scrolling implementation for EduGuiDropDownList
			int y = mouseY - offset;
			// With posY 100, the slider is clamped to the range 120 to 160.
			if (y < posY + BUTTON_HEIGHT) {
				n.get(1).i = posY + BUTTON_HEIGHT;
			} else if (y > posY + BUTTON_HEIGHT + (maxSize - 1) * BUTTON_HEIGHT) {
				n.get(1).i = posY + BUTTON_HEIGHT + (maxSize - 1) * BUTTON_HEIGHT;
			} else {
				n.get(1).i = mouseY - offset;
			}
		} else {
			scrollEnabled = false;
		}
	}

	public boolean isInDropDownList(int mouseX, int mouseY) {
		int xsize = 180;
		// When open with five items, the height is 20 * (1 + 3) = 80; when closed, only the
		// 20-pixel row counts.
		int ysize = dropDownEnabled ? BUTTON_HEIGHT * (1 + Math.min(itemList.size(), maxSize)) : BUTTON_HEIGHT;
		if (posX < mouseX && mouseX < posX + xsize + 10 && posY < mouseY && mouseY < posY + ysize) {
			return true;
		} else {
			return false;
		}
	}
}

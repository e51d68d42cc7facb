package veltavel.common;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import veltavel.client.EduDropDownItem;
import veltavel.client.EduGuiButton;

import unnamed.adb;
import unnamed.add;
import unnamed.de;

public class EduGiveHelper
{

	private static de translator = de.a();

	/**
	 * Find Item by translated name
	 * 
	 * @param name
	 */
	public static adb findItemByName(String name)
	{
		// Find Key
		name = translator.getKeyForValue(name);

		adb item = (adb) adb.e.a(name);

		if (item == null)
		{
			Iterator<?> i = adb.e.b().iterator();
			while (i.hasNext())
			{
				adb item2 = (adb) adb.e.a(i.next());
				String currentName = item2.a() + ".name";
				if (currentName.equals(name))
				{
					item = item2;
					break;
				}
			}
		}
		return item;
	}
	
	/**
	 * Find Item by name
	 * 
	 * @param name
	 */
	public static add findItem(String name)
	{
		// Find Key
		name = translator.getKeyForValue(name);

		add itemStack = null;
		// try find item by name
		adb item = (adb) adb.e.a(name);

		// try find, if not found
		if (item == null)
		{
			// Find custom item
			Iterator<?> i = adb.e.b().iterator();
			while (i.hasNext())
			{
				adb item2 = (adb) adb.e.a(i.next());
				String currentName = item2.a();
				currentName = currentName + ".name";
				if (currentName.equalsIgnoreCase(name))
				{
					item = item2;
					break;
				}
			}
		}

		// Try get any item whose name part matches the specified item
		if (item == null)
		{
			Iterator<?> i = adb.e.b().iterator();
			// Iterate through all keys and compare the name parts
			while (i.hasNext())
			{
				adb item2 = (adb) adb.e.a(i.next());
				String currentName = item2.a();

				try
				{

					String prefixName = "";

					// Check if its potion
					if (name.startsWith("potion"))
					{
						prefixName = name.split("\\.")[0];
					}
					else
					{
						prefixName = name.split("\\.")[1];
					}

					String prefixCurrentName = currentName.split("\\.")[1];

					if (prefixName.equalsIgnoreCase(prefixCurrentName))
					{
						item = item2;
						break;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}

			// Return if nothing was found
			if (item == null)
			{
				return null;
			}

			List<?> l = getValidDamagedItems(item);
			if (l != null)
			{
				// Loop through and try find the damaged item by name from dropdown selection
				for (Object objectItemStack : l)
				{
					add itemStackLocal = (add) objectItemStack;

					String rowItemName = itemStackLocal.s();

					if (rowItemName == null || rowItemName.equals(""))
					{
						rowItemName = translator.a(itemStackLocal.a() + ".name").toLowerCase();
					}

					// Compare item name with text typed by user, set item stack for specific damaged item if found equals
					if (translator.a(name).toLowerCase().equals(rowItemName.toLowerCase()))
					{
						itemStack = new add(item, 1, itemStackLocal.k());
						break;
					}
				}
			}
		}
		
		if (itemStack != null)
		{
			return itemStack;
		}

		return new add(item);
	}

	/**
	 * Try find various damaged items
	 * 
	 * @param item
	 * @return List of the damaged items found, stopping at the first repeated name
	 */
	public static List<add> getValidDamagedItems(adb item)
	{
		List<add> items = new ArrayList<add>();
		Set<String> duplicateSet = new HashSet<String>();
		try
		{
			// Try go through 32k damage values
			for (int i = 0; i < 32767; i++)
			{
				add itemStack = new add(item, 1, i);
				if (duplicateSet.contains(itemStack.s()))
				{
					break;
				}
				items.add(itemStack);
				duplicateSet.add(itemStack.s());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return items;
	}

	public static void findItemForDropDownMenu(String inputtedItem, List<EduDropDownItem> dropDownList, int width, int height)
	{
		int itemsAdded = 0;
		int maxItems = 5;

		boolean foundSameItemInList = false;

		String rowItemName = "";

		Set<?> keys = adb.e.b();
		LinkedList<?> llist = Lists.newLinkedList(keys);
		Iterator<?> iterator = llist.iterator();
		while (iterator.hasNext())
		{
			String s = (String) iterator.next();
			adb item = (adb) adb.e.a(s);
			if (itemsAdded >= maxItems)
			{
				return;
			}
			else if (item == null)
			{
				continue;
			}
			// Try Get Item Name by Best Method
			try
			{
				rowItemName = translator.a(new add(item).s());

				if (rowItemName.equals("null.name"))
				{
					continue;
				}

				// Setup Drop Down List
				if (rowItemName.toLowerCase().contains(inputtedItem))
				{
					// Disallow multiple RowitemNames in list
					foundSameItemInList = false;
					for (int lstlen = 0; lstlen < dropDownList.size(); lstlen++)
					{
						if (dropDownList.get(lstlen).eduguibutton.j.toLowerCase().equals(rowItemName.toLowerCase()))
						{
							foundSameItemInList = true;
						}
					}
					if (!foundSameItemInList)
					{
						if (!rowItemName.startsWith("tile."))
						{
							EduDropDownItem dropitem = new EduDropDownItem();
							dropitem.eduguibutton = new EduGuiButton(itemsAdded, width / 2 - 160, height / 2 - 22 + (dropDownList.size()) * 20, 260, 20, rowItemName,
									0xFFFFFF);
							dropitem.eduguibutton.setButtonTextureFile("veltavel_textures/gui/EduAdminMenuGiveDropDown.png");
							dropitem.id = adb.b(item);
							dropitem.itemstack = new add(item, 1, 0);
							dropDownList.add(dropitem);
							itemsAdded++;
						}
					}
				}
			}
			catch (Exception e)
			{
				// Items whose name can't be resolved are skipped
			}

			adb current = item;
			// Get Damaged items if any if damage items exist
			List<?> l = getValidDamagedItems(current);
			if (l != null && l.size() > 0)
			{
				for (int o = 0; o < l.size() && itemsAdded < maxItems; o++)
				{
					add itemStack = (add) l.get(o);

					try
					{
						rowItemName = itemStack.b().n(itemStack);
						if (rowItemName == null || rowItemName.equals(""))
						{
							rowItemName = translator.a(itemStack.a() + ".name");
						}
					}
					catch (Exception e)
					{
						// Keep the previous name if this one can't be resolved
					}

					if (rowItemName.toLowerCase().contains(inputtedItem))
					{
						// Disallow multiple RowitemNames in list
						foundSameItemInList = false;
						for (int lstlen = 0; lstlen < dropDownList.size(); lstlen++)
						{
							if (dropDownList.get(lstlen).eduguibutton.j.toLowerCase().equals(rowItemName.toLowerCase()))
							{
								foundSameItemInList = true;
							}
						}
						if (!foundSameItemInList)
						{
							if (!rowItemName.contains("tile."))
							{
								EduDropDownItem dropitem = new EduDropDownItem();
								dropitem.eduguibutton = new EduGuiButton(itemsAdded, width / 2 - 160, height / 2 - 22 + (dropDownList.size()) * 20, 260, 20, rowItemName);
								dropitem.eduguibutton.setButtonTextureFile("veltavel_textures/gui/EduAdminMenuGiveDropDown.png");
								dropitem.id = adb.b(item);
								dropitem.subId = itemStack.k();
								dropitem.isSubItem = true;
								dropitem.itemstack = itemStack;
								dropDownList.add(dropitem);
								itemsAdded++;
							}
						}
					}
				}
			}
		}
	}
}

/*
 * Keeps an ordered list of user state entries and serializes it by ending each entry's text with
 * "/", so two users give "player1|am/player2|/"; getDataFromString parses that form back.
 */
package veltavel.common;

import java.util.ArrayList;
import java.util.List;

public class EduUserStates
{

	private List<EduUserStateEntry> users = new ArrayList<EduUserStateEntry>();

	public EduUserStates()
	{

	}

	public EduUserStates(String data)
	{
		getDataFromString(data);
	}

	public void addUserToList(EduUserStateEntry userState)
	{
		users.add(userState);
	}

	public void removeUserFromList(String username)
	{
		// Only the first entry with a matching name is removed; addUserToList does not check for
		// duplicates.
		EduUserStateEntry entryToBeRemoved = null;
		for (EduUserStateEntry entry : users)
		{
			if (entry.getUsername().equals(username))
			{
				entryToBeRemoved = entry;
				break;
			}
		}
		if (entryToBeRemoved != null)
		{
			users.remove(entryToBeRemoved);
		}
	}

	public String getDataAsString()
	{
		String userData = "";
		for (EduUserStateEntry user : users)
		{
			userData = userData + user.getDataAsString() + "/";
		}
		return userData;
	}

	public void getDataFromString(String data)
	{
		// Parsed entries are appended to the current list rather than replacing it; empty segments
		// are skipped, and an entry whose parsing throws is printed and dropped.
		String[] userData = data.split("/");
		for (int i = 0; i < userData.length; i++)
		{
			try
			{
				if (userData[i] != null && !userData[i].isEmpty())
				{
					users.add(EduUserStateEntry.createUserFromString(userData[i]));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public EduUserStateEntry getUserStatesWithName(String username)
	{
		for (EduUserStateEntry user : users)
		{
			if (user.getUsername().equals(username))
			{
				return user;
			}
		}
		return null;
	}

	public List getUsers()
	{
		// Returns the internal list itself, so changes made by the caller change this object.
		return users;
	}
}

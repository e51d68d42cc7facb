/*
 * Rewrites numeric ids inside a tag tree using a configuration map from old id to new id.
 * convertItems scans every "Items" list and replaces matching short "id" tags, while convertArea
 * scans every "Sections" list, wraps each section in an Area and replaces matching entries by
 * index. Both methods first read and collect index-to-new-value pairs, then write them back in a
 * separate loop, so the tree is only changed after scanning.
 */
package veltavel.converter.converter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import veltavel.converter.com.mojang.nbt.CompoundTag;
import veltavel.converter.com.mojang.nbt.ListTag;
import veltavel.converter.com.mojang.nbt.ShortTag;
import veltavel.converter.com.mojang.nbt.Tag;

public class RegionAnvil extends SubRegion
{

    public RegionAnvil(File regionFile)
    {
        super(regionFile);
    }

    @Override
    protected void convertItems(Tag data, HashMap<Integer, Integer> configuration)
    {
        ArrayList<Tag> items = new ArrayList<>();
        // Only results that are ListTag instances are converted below; any other tag named Items
        // is ignored.
        data.findAllChildrenByName(items, "Items", true);
        for (Tag tag : items)
        {
            if (tag instanceof ListTag)
            {
                ArrayList<Tag> ids = new ArrayList<>();
                // Indexes in indexToBlockIDs refer to positions in this ids list, which is why the
                // write-back loop looks tags up through ids.get(i).
                tag.findAllChildrenByName(ids, "id", true);
                HashMap<Integer, Integer> indexToBlockIDs = new HashMap<Integer, Integer>();
                for (int i = 0; i < ids.size(); i++)
                {
                    Tag id = ids.get(i);
                    // Ids stored as any tag type other than ShortTag are left unchanged.
                    if (id instanceof ShortTag)
                    {
                        ShortTag idShort = (ShortTag)id;
                        // With configuration {1→5}, an id of 1 becomes 5 and an id of 3 is
                        // untouched; a key mapped to null prints "null target" and keeps its old
                        // value.
                        if (configuration.containsKey((int)idShort.data))
                        {
                            Integer toValue = configuration.get((int)idShort.data);
                            if (toValue != null)
                            {
                                indexToBlockIDs.put(i, toValue);
                            }
                            else
                            {
                                System.err.println("null target");
                            }
                        }
                    }
                }
                
                Set<Integer> set = indexToBlockIDs.keySet();
                // shortValue keeps only the low 16 bits, so a target of 40000 would be stored as
                // -25536.
                for (Integer i : set)
                {
                    ((ShortTag)ids.get(i)).data = indexToBlockIDs.get(i).shortValue();
                }
            }
        }
    }

    @Override
    protected void convertArea(Tag data, HashMap<Integer, Integer> configuration)
    {
        ArrayList<Tag> result = new ArrayList<>();
        data.findAllChildrenByName(result, "Sections", true);
        for (Tag list : result)
        {
            if (list instanceof ListTag)
            {
                for (int sectionIndex = 0; sectionIndex < ((ListTag)list).size(); sectionIndex++)
                {
                    // Every element is cast to CompoundTag, so a list holding any other tag type
                    // throws ClassCastException and ends the conversion.
                    CompoundTag sectionTag  = ((CompoundTag)(((ListTag)list).get(sectionIndex)));
                    Area section = new Area(sectionTag);
                    HashMap<Integer, Integer> indexToBlockIDs = new HashMap<Integer, Integer>();
                    // Each index is read once against the original configuration, so with {1→2,
                    // 2→3} an original 1 ends as 2, not 3.
                    for (int i = 0; i < section.length(); i++)
                    {
                        Integer blockId = section.get(i);
                        if (configuration.containsKey(blockId))
                        {
                            indexToBlockIDs.put(i, configuration.get(blockId));
                        }
                    }
                    // Only indexes whose value appeared as a configuration key are written back;
                    // all others stay as they were.
                    Set<Map.Entry<Integer, Integer>> set = indexToBlockIDs.entrySet();
                    for (Map.Entry<Integer, Integer> entry : set)
                    {
                        section.set(entry.getKey().intValue(), entry.getValue().intValue());
                    }
                    for (Map.Entry<Integer, Integer> entry : set)
                    {
                        if (section.get(entry.getKey().intValue()).intValue() != entry.getValue().intValue())
                        {
                        }
                    }
                }
            }
        }
    }
    
}

/*
 * Opens the given File as a RandomAccessFile; the second argument becomes the open mode.
 */
package veltavel.converter.converter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class PlayerFile extends RandomAccessFile
{

    public PlayerFile(File parent, String child)  throws FileNotFoundException
    {
        super(parent, child);
    }

}

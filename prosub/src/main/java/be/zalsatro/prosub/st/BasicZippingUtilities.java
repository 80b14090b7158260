package be.zalsatro.prosub.st;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Static helpers that write a flat zip archive from a list of files and extract entries from one,
 * using java.util.zip.
 */
public class BasicZippingUtilities
{
  /**
   * A method to zip filesToAdd into outputZippedFile.
   *
   * @param  filesToAdd  the files to add in the zipped file.
   * @param  outputZippedFile the zipped file to be written.
   */
  public static void zip ( File [] filesToAdd, File outputZippedFile ) throws IOException
  {
    byte [] buf = new byte[ 1024 ];
    FileOutputStream fos = new FileOutputStream ( outputZippedFile );
    ZipOutputStream zos = new ZipOutputStream ( fos );
    ZipEntry ze = null;
    FileInputStream fis = null;
    int i = 0;
    int fileSize = 0; // max size

    for ( i = 0; i < filesToAdd.length; i++ )
    {
      fileSize = ( int ) filesToAdd [ i ].length ( );
      fis = new FileInputStream ( filesToAdd [ i ] );
      // The entry is named by the file's own name only, so the directory part is dropped. Two
      // inputs with the same name put duplicate names, which ZipOutputStream rejects with a
      // ZipException.
      ze = new ZipEntry ( filesToAdd [ i ].getName ( ) );
      ze.setMethod ( ZipEntry.DEFLATED );
      zos.putNextEntry ( ze );
      int len = 0;

      // Copies at most the length read when the entry was opened. Each read is capped by the bytes
      // left, e.g. a 2500-byte file is read as 1024, 1024 and 452.
      for ( int off = 0; off < fileSize; off += len )
      {
        len = fis.read ( buf, 0, Math.min ( fileSize - off, buf.length ) );

        // A file that is shorter than its recorded length ends its copy at end of stream.
        if ( len < 0) break;

        zos.write ( buf, 0, len );
      }

      fis.close ( );
    }

    zos.closeEntry();
    // Closing the zip stream writes the central directory; without it the archive cannot be read
    // back.
    zos.close();
    fos.close();
  }

  /**
   * A method to unzip zipFile into outputDir.
   *
   * @param  zipFile  the file to unzip.
   * @param  outputDir the directory into zipFile will be unzipped.
   */
  public static Vector unZip ( File zipFile, File outputDir ) throws IOException
  {
    Vector result = new Vector ( );
    ZipFile zf = new ZipFile ( zipFile );
    FileOutputStream fos = null;
    byte [] buf = new byte[ 1024 ];
    int alreadyReadAndWritten = 0;
    int readThisTime = 0;
    FileInputStream fis = new FileInputStream ( zipFile );
    ZipInputStream zis = new ZipInputStream ( fis );
    ZipEntry zee = null;
    ZipEntry ze = null;
    Enumeration enumeration = zf.entries ( );
    File file = null;
    File path = null;
    String canPath = null;
    int indexLast = 0;

    while ( enumeration.hasMoreElements ( ) )
    {
      // The enumeration only bounds the loop. The data comes from the stream's next entry, and its
      // size is looked up by name in the central directory.
      zee = zis.getNextEntry ( );

      enumeration.nextElement ( );

      ze = zf.getEntry ( zee.getName ( ) );

      file = new File ( outputDir, zee.getName ( ).replace ( '/', File.separatorChar ) );

      // since in zipFile, directories are zipped too to be recreated, they
      // might not be yet created into outputPath !!!!
      canPath = file.getCanonicalPath ( );
      // Refuses any entry whose canonical path leaves outputDir, e.g. "../x", before a directory
      // or file is created.
      checkInsideDirectory ( canPath, outputDir );
      indexLast = canPath.lastIndexOf ( File.separator );
      // Parent directory of the canonical path, or an empty path when it has no separator.
      path = new File ( canPath.substring ( 0, indexLast != -1 ? indexLast : 0 ) );

      if ( !path.exists ( ) )
      {
        path.mkdirs ( );
      }

      // Holds the File under outputDir for each entry, in stream order.
      result.addElement ( file );

      // A directory entry is made as a directory, and its files follow as entries of their own.
      if ( zee.isDirectory ( ) )
      {
        file.mkdirs ( );
        continue;
      }

      fos = new FileOutputStream ( file );

      // Copies until the size recorded for the entry is reached or the stream reports the end of
      // the entry.
      while ( alreadyReadAndWritten < ze.getSize ( ) && readThisTime != -1 )
      {
        readThisTime = zis.read ( buf, 0, Math.min ( 1024, buf.length ) );
        if ( readThisTime != -1 )
        {
          fos.write ( buf, 0, readThisTime );
          alreadyReadAndWritten += readThisTime;
        }
      }

      alreadyReadAndWritten = 0;

      fos.close ( );
    }

    zis.close ( );
    zf.close ( );

    return result;
  }

  /**
   * A method to unzip zipFile into outputDir for zipEntry.
   *
   * @param  zipFile  the file to unzip.
   * @param  outputDir the directory into zipFile will be unzipped.
   * @return the File pointing to the unzipped zipEntry
   */
  public static File unZip ( File zipFile, File outputDir, String zipEntry )
    throws IOException
  {
    ZipFile zf = new ZipFile ( zipFile );
    FileOutputStream fos = null;
    byte [] buf = new byte[ 1024 ];
    int alreadyReadAndWritten = 0;
    int readThisTime = 0;
    FileInputStream fis = new FileInputStream ( zipFile );
    ZipInputStream zis = new ZipInputStream ( fis );
    ZipEntry zee = null;
    ZipEntry ze = null;
    Enumeration enumeration = zf.entries ( );
    File file = null;
    File path = null;
    String canPath = null;
    int indexLast = 0;

    while ( enumeration.hasMoreElements ( ) )
    {
      zee = zis.getNextEntry ( );

      enumeration.nextElement ( );

      // Only an exact name match is extracted, with '/' as the separator. If nothing matches, null
      // is returned.
      if ( !( zee.getName ( ).equals ( zipEntry ) ) ) continue;

      ze = zf.getEntry ( zee.getName ( ) );

      file = new File ( outputDir, zee.getName ( ).replace ( '/', File.separatorChar ) );

      // since in zipFile, directories are zipped too to be recreated, they
      // might not be yet created into outputPath !!!!
      canPath = file.getCanonicalPath ( );
      checkInsideDirectory ( canPath, outputDir );
      indexLast = canPath.lastIndexOf ( File.separator );
      path = new File ( canPath.substring ( 0, indexLast != -1 ? indexLast : 0 ) );

      if ( !path.exists ( ) )
      {
        path.mkdirs ( );
      }

      fos = new FileOutputStream ( file );

      while ( alreadyReadAndWritten < ze.getSize ( ) && readThisTime != -1 )
      {
        readThisTime = zis.read ( buf, 0, Math.min ( 1024, buf.length ) );
        if ( readThisTime != -1 )
        {
          fos.write ( buf, 0, readThisTime );
          alreadyReadAndWritten += readThisTime;
        }
      }

      alreadyReadAndWritten = 0;

      fos.close ( );

      break;
    }

    zis.close ( );
    zf.close ( );

    return file;
  }

  /**
   * A separator is appended to the base so that "/out" does not accept "/outside/x". The base
   * directory itself is also refused.
   */
  private static void checkInsideDirectory ( String canPath, File outputDir ) throws IOException
  {
    String base = outputDir.getCanonicalPath ( );
    if ( !base.endsWith ( File.separator ) ) base += File.separator;
    if ( !canPath.startsWith ( base ) )
    {
      throw new IOException ( "Zip entry is outside of the target directory: " + canPath );
    }
  }
}

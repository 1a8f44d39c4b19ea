/*
 * Static helpers that move whole files between disk and memory: raw bytes, Java-serialized
 * objects, and strings or byte arrays written over or appended to a file. The three String and
 * byte[] writeFile overloads all lead into writeFile(File, byte[], boolean), so the stream
 * handling for writing lives in one place.
 */
package RenneNia;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class UtilFile
{
	public static String RCS_REVISION = "$Revision: 1.2 $";

	public static byte[] readFile(File file) throws Exception
	{
		FileInputStream in = null;
		try
		{
			in = new FileInputStream(file);
		}
		catch (Exception e)
		{
			// An open failure is wrapped in a plain Exception with an empty message; the original
			// exception is kept as the cause.
			throw new Exception("",e);
		}
		try
		{
			// The buffer is sized from available() and filled by a single read call; an empty file
			// gives a zero-length array.
			int size = in.available();
			byte[] data = new byte[size];
			in.read(data);
			in.close();
			return data;
		}
		catch (Exception e)
		{
			throw new Exception("",e);
		}
	}

	/**
	 * Read object from ObjectInputStream.
	 * @param filename file name.
	 * @return the object read
	 */
	public static Object readObject(String filename) throws IOException, ClassNotFoundException
	{
		ObjectInputStream obs = new ObjectInputStream(new FileInputStream(filename));
		Object obj = obs.readObject();
		obs.close();
		return obj;
	}

	/**
	 * Write Object to ObjectOutputStream.
	 * @param filename
	 * @param obj
	 */
	public static void writeObject(String filename, Object obj) throws IOException
	{
	     FileOutputStream fos = new FileOutputStream(filename);
	     ObjectOutputStream oos = new ObjectOutputStream(fos);
	     oos.writeObject(obj);
	     // Closing the object stream first flushes the serialized bytes into the file stream
	     // before that stream is closed.
	     oos.close();
	     fos.close();
	}

	public static boolean writeFile(String _sFileName, String _sFileContent, boolean append) throws java.io.IOException {
		// getBytes() encodes the text with the platform default charset, so the bytes on disk
		// depend on the machine running this.
		return writeFile(new File(_sFileName),_sFileContent.getBytes(),append);
	}

	/**
	 *
	 * @param _sFileName: String
	 * @param _sFileContent: String
	 * @return boolean
	 */
	public static boolean writeFile(String _sFileName, String _sFileContent) throws java.io.IOException {
		return writeFile(_sFileName,_sFileContent,false);
	}
	public static boolean writeFile(String _sFileName, byte[] _sFileContent) throws java.io.IOException {
		return writeFile(new File(_sFileName),_sFileContent,false);
	}


	public static boolean writeFile(File _sFileName,byte[] _sFileContent,boolean append) throws java.io.IOException {
		boolean bRet=false;
		try
		{
			DataOutputStream out = new DataOutputStream(new java.io.BufferedOutputStream(new java.io.FileOutputStream(_sFileName,append)));

			out.write(_sFileContent);
			out.close();
			bRet=true;
		}
		catch(Exception ex)
		{
		  // Only the message survives, not the cause; when getMessage() is null, the added empty
		  // string turns it into the text "null".
		  throw  new java.io.IOException(ex.getMessage()+"");
		}
		return bRet;
	}
}
